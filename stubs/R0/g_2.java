// Stand-in for the ad SDK (not rebuilt here): an ad request, made by its builder's g().
package R0;

public class g_2 {
    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
