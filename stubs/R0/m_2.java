// Stand-in for the ad SDK (not rebuilt here): the error given when an ad fails to load.
package R0;

public class m_2 extends b_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
