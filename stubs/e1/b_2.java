// Stand-in for the ad SDK (not rebuilt here): an interstitial's load callback, a(error) failed,
// b(ad) loaded.
package e1;

import R0.m_2;

public abstract class b_2 {
    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}
