// Stand-in for the ad SDK (not rebuilt here): a banner's listener, h() loaded, e(error) failed.
package R0;

public abstract class d_2 {
    public void h() {
    }

    public void e(m_2 error) {
    }
}
