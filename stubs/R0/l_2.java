// Stand-in for the ad SDK (not rebuilt here): full-screen callbacks, b() dismissed,
// c(error) failed to show, e() shown.
package R0;

public abstract class l_2 {
    public void b() {
    }

    public void c(b_2 error) {
    }

    public void e() {
    }
}
