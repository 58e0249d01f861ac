/*
 * Holds only static data and no logic: int constants used as positions, and int arrays whose
 * elements those positions select. A reader picks one array and one index constant and reads one
 * element, so the two must agree. An index at or past the array's length throws
 * ArrayIndexOutOfBoundsException, and the two empty arrays accept no index at all. The class is
 * abstract and every member is static, so no instance is ever needed. Each int constant is a
 * compile-time constant that javac copies into the classes that read it, and reading one does not
 * initialize this class. Reading an array field does initialize it.
 */
package app.res;

/** Attribute resource arrays and the index constants into them. */
public abstract class ResourceIds {
    // --- Attribute indices -------------------------------------------------

    public static final int a0 = 20;
    /**
     * Names ending in 1 rise by one per group from here: a1=8, b1=9 and so on to z1=33, then A1=34
     * through D1=37. E1 skips to 39, with F1=40 and G1=41 after it, so 38 has no name in this run.
     * K1 and L1, and then N1 to P1, restart at 0. A shared suffix therefore says nothing about a
     * shared range.
     */
    public static final int a1 = 8;
    /**
     * The suffix-3 names form several separate runs: a3=1 to f3=6, h3=0 up to x3=16, C3=0 to F3=3,
     * H3=1 to L3=5, and R3=0 to Z3=8. Many names share one value; a3, i3, D3, H3 and S3 all hold
     * 1. Each is still its own constant, so changing one leaves the others as they are.
     */
    public static final int a3 = 1;
    /**
     * a4=9 stands apart from the other suffix-4 names, which come in short runs from 0: d4=0 to
     * h4=4, then i4=6 (5 is skipped) up to m4=10. The rest are q4 and r4, t4 and u4, x4 to z4, B4
     * to D4, G4 to K4, and V4 to Z4. a4 and l4 both hold 9.
     */
    public static final int a4 = 9;
    /**
     * Suffix-6 names: a6=6 on its own, e6=0 to n6=9, y6=0 climbing through I6=10, M6=0 on its own,
     * and O6=0 to Z6=11.
     */
    public static final int a6 = 6;
    /**
     * The suffix-7 run is the longest: a7=12 through X7=61, one step per group across lowercase
     * and uppercase letters, then Y7=64 and Z7=65, and it continues into a8=66 to h8=73. 73 is the
     * largest index declared here, so an array read with h8 needs at least 74 entries. Below, E
     * has 127, U1 124, X1 122, V1 115, R2 76 and N6 74, and for N6 index 73 is the last slot.
     */
    public static final int a7 = 12;
    /**
     * a8 to h8 (66 to 73) continue the suffix-7 run rather than start a new series. j8, k8 and l8
     * further down do start a new one.
     */
    public static final int a8 = 66;

    /**
     * Suffix-0 names run a0=20 to g0=26. Then come k0=0 to m0=2, and o0=0 climbing one per group
     * to J0=21 and, after 22 is skipped, K0=23. Last are P0=0 on its own and S0=0 to Z0=7. b0 and
     * J0 both equal 21 but sit in different runs.
     */
    public static final int b0 = 21;
    public static final int b1 = 9;
    public static final int b3 = 2;
    /**
     * Suffix-5 names: b5=0 to q5=15 in one unbroken run; z5, D5 and G5 each 0; K5=0 to T5=9; and
     * W5=2 to Z5=5. Index 0 is valid for every non-empty array, so the names equal to 0 fit any
     * array except the empty ones, d and z.
     */
    public static final int b5 = 0;
    public static final int b7 = 13;
    public static final int b8 = 67;

    public static final int c0 = 22;
    public static final int c1 = 10;
    public static final int c3 = 3;
    public static final int c5 = 1;
    public static final int c7 = 14;
    public static final int c8 = 68;

    public static final int d0 = 23;
    public static final int d1 = 11;
    public static final int d3 = 4;
    public static final int d4 = 0;
    public static final int d5 = 2;
    public static final int d7 = 15;
    public static final int d8 = 69;

    public static final int e0 = 24;
    public static final int e1 = 12;
    public static final int e3 = 5;
    public static final int e4 = 1;
    public static final int e5 = 3;
    public static final int e6 = 0;
    public static final int e7 = 16;
    public static final int e8 = 70;

    public static final int f0 = 25;
    public static final int f1 = 13;
    /**
     * Suffix-2 names: f2=0 and g2=1, i2=0 to p2=7, then q2=28 to u2=32, v2=35 and w2=36 with 33
     * and 34 skipped. The remaining ones are y2=0, D2=0 to F2=2, and Z2=0.
     */
    public static final int f2 = 0;
    public static final int f3 = 6;
    public static final int f4 = 2;
    public static final int f5 = 4;
    public static final int f6 = 1;
    public static final int f7 = 17;
    public static final int f8 = 71;

    public static final int g0 = 26;
    public static final int g1 = 14;
    public static final int g2 = 1;
    public static final int g4 = 3;
    public static final int g5 = 5;
    public static final int g6 = 2;
    public static final int g7 = 18;
    public static final int g8 = 72;

    public static final int h1 = 15;
    public static final int h3 = 0;
    public static final int h4 = 4;
    public static final int h5 = 6;
    public static final int h6 = 3;
    public static final int h7 = 19;
    public static final int h8 = 73;

    public static final int i1 = 16;
    public static final int i2 = 0;
    public static final int i3 = 1;
    public static final int i4 = 6;
    public static final int i5 = 7;
    public static final int i6 = 4;
    public static final int i7 = 20;

    public static final int j1 = 17;
    public static final int j2 = 1;
    public static final int j3 = 2;
    public static final int j4 = 7;
    public static final int j5 = 8;
    public static final int j6 = 5;
    public static final int j7 = 21;
    /**
     * j8, k8 and l8 (0, 1, 2) share the 8 suffix with a8 to h8 but not their range, so an index of
     * 2 already fits any array of three or more entries.
     */
    public static final int j8 = 0;

    public static final int k0 = 0;
    public static final int k1 = 18;
    public static final int k2 = 2;
    public static final int k3 = 3;
    public static final int k4 = 8;
    public static final int k5 = 9;
    public static final int k6 = 6;
    public static final int k7 = 22;
    public static final int k8 = 1;

    /**
     * Bare lowercase names count l=0 through t=8 and then w=0 to y=2. These twelve are the only
     * single-letter lowercase int constants; a to k, u, v and z are arrays below.
     */
    public static final int l = 0;
    public static final int l0 = 1;
    public static final int l1 = 19;
    public static final int l2 = 3;
    public static final int l3 = 4;
    public static final int l4 = 9;
    public static final int l5 = 10;
    public static final int l6 = 7;
    public static final int l7 = 23;
    public static final int l8 = 2;

    public static final int m = 1;
    public static final int m0 = 2;
    public static final int m1 = 20;
    public static final int m2 = 4;
    public static final int m3 = 5;
    public static final int m4 = 10;
    public static final int m5 = 11;
    public static final int m6 = 8;
    public static final int m7 = 24;

    public static final int n = 2;
    public static final int n1 = 21;
    public static final int n2 = 5;
    public static final int n3 = 6;
    public static final int n5 = 12;
    public static final int n6 = 9;
    public static final int n7 = 25;

    public static final int o = 3;
    public static final int o0 = 0;
    public static final int o1 = 22;
    public static final int o2 = 6;
    public static final int o3 = 7;
    public static final int o5 = 13;
    public static final int o7 = 26;

    public static final int p = 4;
    public static final int p0 = 1;
    public static final int p1 = 23;
    public static final int p2 = 7;
    public static final int p3 = 8;
    public static final int p5 = 14;
    public static final int p7 = 27;

    public static final int q = 5;
    public static final int q0 = 2;
    public static final int q1 = 24;
    /**
     * q2 and q7 both hold 28. q2 to u2 (28 to 32) match q7 to u7 value for value, but the names
     * stay independent, so editing one does not move the other.
     */
    public static final int q2 = 28;
    public static final int q3 = 9;
    public static final int q4 = 0;
    public static final int q5 = 15;
    public static final int q7 = 28;

    public static final int r = 6;
    public static final int r0 = 3;
    public static final int r1 = 25;
    public static final int r2 = 29;
    public static final int r3 = 10;
    public static final int r4 = 1;
    public static final int r7 = 29;

    public static final int s = 7;
    public static final int s0 = 4;
    public static final int s1 = 26;
    public static final int s2 = 30;
    public static final int s3 = 11;
    public static final int s7 = 30;

    public static final int t = 8;
    public static final int t0 = 5;
    public static final int t1 = 27;
    public static final int t2 = 31;
    public static final int t3 = 12;
    public static final int t4 = 0;
    public static final int t7 = 31;

    public static final int u0 = 6;
    public static final int u1 = 28;
    public static final int u2 = 32;
    public static final int u3 = 13;
    public static final int u4 = 1;
    public static final int u7 = 32;

    public static final int v0 = 7;
    public static final int v1 = 29;
    /**
     * v2 jumps to 35 while v7 is 33, so the match between the suffix-2 and suffix-7 names ends
     * here. w2=36 then equals y7, not w7=34.
     */
    public static final int v2 = 35;
    public static final int v3 = 14;
    public static final int v7 = 33;

    public static final int w = 0;
    public static final int w0 = 8;
    public static final int w1 = 30;
    public static final int w2 = 36;
    public static final int w3 = 15;
    public static final int w7 = 34;

    public static final int x = 1;
    public static final int x0 = 9;
    public static final int x1 = 31;
    public static final int x3 = 16;
    public static final int x4 = 0;
    public static final int x7 = 35;

    public static final int y = 2;
    /**
     * y1 is declared before y0. The order of declaration has no effect here, since each value
     * comes only from its own literal.
     */
    public static final int y1 = 32;
    public static final int y0 = 10;
    public static final int y2 = 0;
    /**
     * y3=19 follows x3=16, so 17 and 18 have no suffix-3 name. z3=20 and A3=21 go on one step at a
     * time from here.
     */
    public static final int y3 = 19;
    public static final int y4 = 1;
    public static final int y6 = 0;
	public static final int y7 = 36;

    public static final int z0 = 11;
    public static final int z1 = 33;
    public static final int z3 = 20;
    public static final int z4 = 2;
    public static final int z5 = 0;
    public static final int z6 = 1;
    public static final int z7 = 37;

    public static final int A0 = 12;
    public static final int A1 = 34;
    public static final int A3 = 21;
    public static final int A6 = 2;
    public static final int A7 = 38;

    public static final int B0 = 13;
    public static final int B1 = 35;
    public static final int B4 = 0;
    public static final int B6 = 3;
    public static final int B7 = 39;

    public static final int C0 = 14;
    public static final int C1 = 36;
    public static final int C3 = 0;
    public static final int C4 = 1;
    public static final int C6 = 4;
    public static final int C7 = 40;

    public static final int D0 = 15;
    public static final int D1 = 37;
    public static final int D2 = 0;
    public static final int D3 = 1;
    public static final int D4 = 2;
    public static final int D5 = 0;
    public static final int D6 = 5;
    public static final int D7 = 41;

    public static final int E0 = 16;
    public static final int E1 = 39;
    public static final int E2 = 1;
    public static final int E3 = 2;
    public static final int E6 = 6;
    public static final int E7 = 42;

    public static final int F0 = 17;
    public static final int F1 = 40;
    public static final int F2 = 2;
    public static final int F3 = 3;
    public static final int F6 = 7;
    public static final int F7 = 43;

    /**
     * Bare uppercase names from G=0 to Z=19 form one gap-free run, one step per letter; the single
     * letters A to F are arrays instead. The G group alone spans G=0, G4=0, G5=0, G6=8, G0=18,
     * G1=41 and G7=44, so one group's names point to very different slots.
     */
    public static final int G = 0;
    public static final int G0 = 18;
    public static final int G1 = 41;
    public static final int G4 = 0;
    public static final int G5 = 0;
    public static final int G6 = 8;
    public static final int G7 = 44;

    public static final int H = 1;
    public static final int H0 = 19;
    public static final int H3 = 1;
    public static final int H4 = 1;
    public static final int H6 = 9;
    public static final int H7 = 45;

    public static final int I = 2;
    public static final int I0 = 20;
    public static final int I3 = 2;
    public static final int I4 = 2;
    public static final int I6 = 10;
    public static final int I7 = 46;

    public static final int J = 3;
    public static final int J0 = 21;
    public static final int J3 = 3;
    public static final int J4 = 3;
    public static final int J6 = 12;
    public static final int J7 = 47;

    public static final int K = 4;
    /**
     * K0=23 follows J0=21, the one skip in the o0 run, so 22 has no suffix-0 name.
     */
    public static final int K0 = 23;
    public static final int K1 = 0;
    public static final int K3 = 4;
    public static final int K4 = 4;
    public static final int K5 = 0;
    /**
     * K6=14 follows J6=12, which itself follows I6=10, so the suffix-6 run steps by two here and
     * leaves 11 and 13 unnamed before O6 restarts at 0.
     */
    public static final int K6 = 14;
    public static final int K7 = 48;

    public static final int L = 5;
    public static final int L1 = 1;
    public static final int L3 = 5;
    public static final int L5 = 1;
    public static final int L7 = 49;

    public static final int M = 6;
    /**
     * M3=7 follows L3=5, so 6 has no name in the H3 run; N3 to P3 then go on by one to 10.
     */
    public static final int M3 = 7;
    public static final int M5 = 2;
    public static final int M6 = 0;
    public static final int M7 = 50;

    public static final int N = 7;
    public static final int N1 = 0;
    public static final int N3 = 8;
    public static final int N5 = 3;
    public static final int N7 = 51;

    public static final int O = 8;
    public static final int O1 = 1;
    public static final int O3 = 9;
    public static final int O5 = 4;
    public static final int O6 = 0;
    public static final int O7 = 52;

    public static final int P = 9;
    public static final int P0 = 0;
    public static final int P1 = 2;
    public static final int P3 = 10;
    public static final int P5 = 5;
    public static final int P6 = 1;
    public static final int P7 = 53;

    public static final int Q = 10;
    public static final int Q5 = 6;
    public static final int Q6 = 2;
    public static final int Q7 = 54;

    public static final int R = 11;
    public static final int R3 = 0;
    public static final int R5 = 7;
    public static final int R6 = 3;
    public static final int R7 = 55;

    public static final int S = 12;
    public static final int S0 = 0;
    public static final int S3 = 1;
    public static final int S5 = 8;
    public static final int S6 = 4;
    public static final int S7 = 56;

    public static final int T = 13;
    public static final int T0 = 1;
    public static final int T3 = 2;
    public static final int T5 = 9;
    public static final int T6 = 5;
    public static final int T7 = 57;

    public static final int U = 14;
    public static final int U0 = 2;
    public static final int U3 = 3;
    public static final int U6 = 6;
    public static final int U7 = 58;

    public static final int V = 15;
    public static final int V0 = 3;
    public static final int V3 = 4;
    public static final int V4 = 0;
    public static final int V6 = 7;
    public static final int V7 = 59;

    public static final int W = 16;
    public static final int W0 = 4;
    public static final int W3 = 5;
    public static final int W4 = 1;
    public static final int W5 = 2;
    public static final int W6 = 8;
    public static final int W7 = 60;

    public static final int X = 17;
    public static final int X0 = 5;
    public static final int X3 = 6;
    public static final int X4 = 2;
    public static final int X5 = 3;
    public static final int X6 = 9;
    public static final int X7 = 61;

    public static final int Y = 18;
    public static final int Y0 = 6;
    public static final int Y3 = 7;
    public static final int Y4 = 3;
    public static final int Y5 = 4;
    public static final int Y6 = 10;
    /**
     * Y7=64 follows X7=61, so 62 and 63 are the only values between 12 and 73 that have neither a
     * suffix-7 nor a suffix-8 name.
     */
    public static final int Y7 = 64;

    public static final int Z = 19;
    public static final int Z0 = 7;
    public static final int Z2 = 0;
    public static final int Z3 = 8;
    public static final int Z4 = 4;
    public static final int Z5 = 5;
    public static final int Z6 = 11;
    public static final int Z7 = 65;


    // --- Resource ID arrays ------------------------------------------------

    public static final int[] a =
        {
        2130968651, 2130968658, 2130968659, 2130968910, 2130968911,
        2130968912, 2130968913, 2130968914, 2130968915, 2130968956,
        2130968976, 2130968977, 2130969009, 2130969150, 2130969158,
        2130969164, 2130969165, 2130969169, 2130969188, 2130969211,
        2130969343, 2130969518, 2130969568, 2130969575, 2130969576,
        2130969700, 2130969704, 2130969843, 2130969857
        };
    /**
     * A one-element array, so 0 is its only valid index. Its value also opens T2, Z1 and s5, at
     * index 0 there too. Every array here is final only as a reference, so the language still
     * allows element writes, and every reader would see them. Index constants stay correct only
     * while element order and length stay as written; inserting one entry shifts every later
     * position by one.
     */
    public static final int[] b =
        {
        16842931
        };
    /**
     * The single value here is also index 0 of N0, index 11 of U1 and X1, index 16 of V1 and index
     * 3 of N6. The same value sits at a different position in each array, so a position is only
     * meaningful together with its array.
     */
    public static final int[] c =
        {
        16843071
        };
    /**
     * A zero-length array: d.length is 0, so every index, even 0, throws
     * ArrayIndexOutOfBoundsException, and a loop bounded by length reads nothing.
     */
    public static final int[] d =
        {
        };
    /**
     * Every value in e except 2130968824 also occurs in a, but at other positions. 2130969150 is
     * index 3 here and index 13 in a, so an index chosen for one of these arrays cannot be reused
     * for the other.
     */
    public static final int[] e =
        {
        2130968651, 2130968658, 2130968824, 2130969150, 2130969704,
        2130969857
        };
    public static final int[] f =
        {
        2130969036, 2130969195
        };
    /**
     * Eight slots, 0 to 7: one eight-digit value, 16842994, at index 0, then seven ten-digit
     * values rising to 2130969651 at index 7.
     */
    public static final int[] g =
        {
        16842994, 2130968731, 2130968734, 2130969331, 2130969332,
        2130969513, 2130969643, 2130969651
        };
    /**
     * Six eight-digit entries. q6 further down holds the same six values in the same order but is
     * a separate object, so h == q6 is false while Arrays.equals(h, q6) is true.
     */
    public static final int[] h =
        {
        16843036, 16843156, 16843157, 16843158, 16843532,
        16843533
        };
    /**
     * 16843161 sits at index 1 here but at index 0 in j and r6, so reading it from i takes a
     * different index than from those two.
     */
    public static final int[] i =
        {
        16842960, 16843161
        };
    public static final int[] j =
        {
        16843161, 16843849, 16843850, 16843851
        };
    /**
     * 2130969009 is at index 3 here. It also appears in a at 12, i0 at 2, c2 at 0, d2 at 1 and h2
     * at 4.
     */
    public static final int[] k =
        {
        16842964, 16843919, 16844096, 2130969009, 2130969037,
        2130969320, 2130969321, 2130969322, 2130969690
        };
    public static final int[] u =
        {
        2130969681, 2130969682, 2130969686, 2130969687
        };
    public static final int[] v =
        {
        2130969316, 2130969317, 2130969318
        };
    /**
     * Like d, z has no elements. The two are distinct zero-length arrays, so z == d is false, and
     * any index into z throws.
     */
    public static final int[] z =
        {
        };
    public static final int[] A =
        {
        16843033, 2130969670, 2130969840, 2130969841
        };
    public static final int[] B =
        {
        16843074, 2130969834, 2130969835, 2130969836
        };
    public static final int[] C =
        {
        16842804, 16843117, 16843118, 16843119, 16843120,
        16843666, 16843667
        };
    /**
     * 22 entries, indices 0 to 21. x6 ends with 2130969127, 2130969136, 2130969746 and 2130969802
     * at its indices 12 to 15. D holds the same four at 16, 17, 20 and 21, with 2130969241 and
     * 2130969324 between them.
     */
    public static final int[] D =
        {
        16842804, 2130968644, 2130968645, 2130968646, 2130968647,
        2130968648, 2130968989, 2130968990, 2130968991, 2130968992,
        2130968994, 2130968995, 2130968996, 2130968997, 2130969013,
        2130969091, 2130969127, 2130969136, 2130969241, 2130969324,
        2130969746, 2130969802
        };
    /**
     * The longest array here at 127 entries (indices 0 to 126). Only its first two entries are
     * eight-digit values, so index 2 is the first to read a ten-digit one, 2130968578.
     */
    public static final int[] E =
        {
        16842839, 16842926, 2130968578, 2130968579, 2130968580,
        2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
        2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
        2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
        2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
        2130968607, 2130968608, 2130968609, 2130968610, 2130968615,
        2130968620, 2130968621, 2130968622, 2130968623, 2130968642,
        2130968703, 2130968722, 2130968723, 2130968724, 2130968725,
        2130968726, 2130968736, 2130968737, 2130968771, 2130968782,
        2130968837, 2130968838, 2130968839, 2130968841, 2130968842,
        2130968843, 2130968844, 2130968869, 2130968871, 2130968893,
        2130968925, 2130968973, 2130968974, 2130968975, 2130968979,
        2130968984, 2130969002, 2130969003, 2130969006, 2130969007,
        2130969008, 2130969164, 2130969182, 2130969327, 2130969328,
        2130969329, 2130969330, 2130969333, 2130969334, 2130969335,
        2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
        2130969341, 2130969545, 2130969546, 2130969547, 2130969567,
        2130969569, 2130969583, 2130969585, 2130969586, 2130969587,
        2130969613, 2130969614, 2130969615, 2130969616, 2130969661,
        2130969662, 2130969711, 2130969769, 2130969771, 2130969772,
        2130969773, 2130969775, 2130969776, 2130969777, 2130969778,
        2130969790, 2130969791, 2130969860, 2130969861, 2130969863,
        2130969864, 2130969913, 2130969927, 2130969928, 2130969929,
        2130969930, 2130969931, 2130969932, 2130969933, 2130969934,
        2130969935, 2130969936
        };
    /**
     * 27 entries, so the highest valid index is 26; any name holding 27 or more, for example p7 or
     * q2, lies past its end.
     */
    public static final int[] F =
        {
        2130968640, 2130968652, 2130968662, 2130968663, 2130968664,
        2130968665, 2130968666, 2130968668, 2130968669, 2130968670,
        2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
        2130968676, 2130968677, 2130968678, 2130969166, 2130969167,
        2130969238, 2130969405, 2130969409, 2130969524, 2130969526,
        2130969911, 2130969912
        };
    public static final int[] h0 =
        {
        16843065, 2130969155, 2130969189, 2130969194, 2130969457,
        2130969635, 2130969637, 2130969872, 2130969875, 2130969882
        };
    /**
     * 17 entries. 2130969537, 2130969539 and 2130969540 sit together at indices 13 to 15 here, at
     * 17 to 19 in n0 and at 3 to 5 in L2.
     */
    public static final int[] i0 =
        {
        2130968619, 2130968660, 2130969009, 2130969056, 2130969057,
        2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
        2130969159, 2130969414, 2130969516, 2130969537, 2130969539,
        2130969540, 2130969597
        };
    public static final int[] j0 =
        {
        16843072, 2130968900, 2130969205, 2130969621, 2130969629
        };
    public static final int[] n0 =
        {
        16843039, 16843040, 16843840, 2130968660, 2130968685,
        2130968686, 2130968687, 2130968688, 2130968689, 2130968691,
        2130968692, 2130968693, 2130968694, 2130969143, 2130969351,
        2130969352, 2130969353, 2130969537, 2130969539, 2130969540,
        2130969544, 2130969621, 2130969629, 2130969633
        };
    public static final int[] L0 =
        {
        2130968624
        };
    public static final int[] M0 =
        {
        2130969582, 2130969632
        };
    public static final int[] N0 =
        {
        16843071, 16843072, 2130968747, 2130968748, 2130968749,
        2130968751, 2130968752, 2130968753, 2130968916, 2130968917,
        2130968919, 2130968920, 2130968922
        };
    /**
     * Eleven consecutive values: the element at index i is 2130968755 + i for i from 0 to 10, so
     * index 10 reads 2130968765.
     */
    public static final int[] O0 =
        {
        2130968755, 2130968756, 2130968757, 2130968758, 2130968759,
        2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
        2130968765
        };
    public static final int[] Q0 =
        {
        16843016, 2130968768, 2130968769, 2130968770
        };
    public static final int[] R0 =
        {
        16842804, 16842901, 16842904, 16842923, 16843039,
        16843087, 16843237, 2130968774, 2130968775, 2130968779,
        2130968780, 2130968783, 2130968784, 2130968785, 2130968787,
        2130968788, 2130968789, 2130968790, 2130968791, 2130968792,
        2130968793, 2130968798, 2130968799, 2130968800, 2130968802,
        2130968817, 2130968818, 2130968819, 2130968820, 2130968821,
        2130968822, 2130968823, 2130969025, 2130969156, 2130969170,
        2130969174, 2130969599, 2130969621, 2130969629, 2130969640,
        2130969792, 2130969807
        };
    public static final int[] H1 =
        {
        2130968773, 2130968794, 2130968795, 2130968796, 2130969617,
        2130969652, 2130969653
        };
    public static final int[] I1 =
        {
        2130969190, 2130969192, 2130969193
        };
    public static final int[] J1 =
        {
        2130968813, 2130968816
        };
    public static final int[] M1 =
        {
        2130968814, 2130969383, 2130969618
        };
    public static final int[] Q1 =
        {
        2130968828, 2130968829, 2130968830, 2130968923, 2130969039,
        2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
        2130969045, 2130969046, 2130969054, 2130969138, 2130969408,
        2130969607, 2130969609, 2130969691, 2130969843, 2130969845,
        2130969846, 2130969853, 2130969856, 2130969859
        };
    public static final int[] R1 =
        {
        2130969254, 2130969255
        };
    public static final int[] S1 =
        {
        16843173, 16843551, 16844359, 2130968625, 2130969234
        };
    public static final int[] T1 =
        {
        16843015, 2130968728, 2130968738, 2130968739
        };
    /**
     * 124 entries. U1, V1 and X1 share a long run of values from 2130969107 on, but their earlier
     * entries differ. As a result 2130969107 is index 36 in U1, 37 in V1 and 40 in X1.
     */
    public static final int[] U1 =
        {
        16842948, 16842960, 16842972, 16842996, 16842997,
        16842999, 16843000, 16843001, 16843002, 16843039,
        16843040, 16843071, 16843072, 16843551, 16843552,
        16843553, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843701, 16843702,
        16843770, 16843840, 2130968629, 2130968632, 2130968680,
        2130968681, 2130968682, 2130968767, 2130968905, 2130968906,
        2130968988, 2130969107, 2130969108, 2130969109, 2130969110,
        2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
        2130969116, 2130969117, 2130969118, 2130969119, 2130969121,
        2130969122, 2130969123, 2130969124, 2130969125, 2130969146,
        2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
        2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
        2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
        2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
        2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
        2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
        2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
        2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
        2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
        2130969301, 2130969303, 2130969304, 2130969305, 2130969306,
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
        2130969314, 2130969319, 2130969507, 2130969508, 2130969553,
        2130969560, 2130969565, 2130969577, 2130969578, 2130969579,
        2130969887, 2130969889, 2130969891, 2130969918
        };
    public static final int[] V1 =
        {
        16842948, 16842965, 16842966, 16842967, 16842968,
        16842969, 16842972, 16842996, 16842997, 16842998,
        16842999, 16843000, 16843001, 16843002, 16843039,
        16843040, 16843071, 16843072, 16843699, 16843700,
        16843701, 16843702, 16843840, 16844091, 16844092,
        2130968680, 2130968681, 2130968682, 2130968767, 2130968806,
        2130968807, 2130968808, 2130968809, 2130968810, 2130968902,
        2130968905, 2130968906, 2130969107, 2130969108, 2130969109,
        2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
        2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
        2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
        2130969146, 2130969248, 2130969256, 2130969257, 2130969258,
        2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
        2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
        2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
        2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
        2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
        2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
        2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
        2130969299, 2130969300, 2130969301, 2130969303, 2130969304,
        2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
        2130969310, 2130969311, 2130969314, 2130969315, 2130969319
        };
    public static final int[] W1 =
        {
        2130968908, 2130969564
        };
    public static final int[] X1 =
        {
        16842948, 16842960, 16842972, 16842996, 16842997,
        16842999, 16843000, 16843001, 16843002, 16843039,
        16843040, 16843071, 16843072, 16843189, 16843190,
        16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560,
        16843701, 16843702, 16843770, 16843840, 2130968629,
        2130968632, 2130968680, 2130968681, 2130968682, 2130968767,
        2130968901, 2130968905, 2130968906, 2130968972, 2130968988,
        2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
        2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
        2130969117, 2130969118, 2130969119, 2130969121, 2130969122,
        2130969123, 2130969124, 2130969125, 2130969146, 2130969256,
        2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
        2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
        2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
        2130969272, 2130969273, 2130969275, 2130969276, 2130969277,
        2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
        2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
        2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
        2130969293, 2130969294, 2130969295, 2130969296, 2130969298,
        2130969299, 2130969300, 2130969301, 2130969303, 2130969304,
        2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
        2130969310, 2130969311, 2130969314, 2130969319, 2130969507,
        2130969508, 2130969553, 2130969560, 2130969565, 2130969579,
        2130969889, 2130969891
        };
    public static final int[] Y1 =
        {
        2130969233, 2130969689
        };
    public static final int[] Z1 =
        {
        16842931, 2130969251, 2130969252, 2130969253, 2130969302,
        2130969312, 2130969313
        };
    public static final int[] a2 =
        {
        2130968639, 2130968950, 2130968951, 2130968952, 2130968953,
        2130968954, 2130968955, 2130968957, 2130968958, 2130968959,
        2130969455
        };
    public static final int[] b2 =
        {
        2130968637, 2130968638, 2130968679, 2130968836, 2130968993,
        2130969142, 2130969660, 2130969813
        };
    public static final int[] c2 =
        {
        2130969009
        };
    public static final int[] d2 =
        {
        2130968827, 2130969009, 2130969047, 2130969048, 2130969156,
        2130969640, 2130969644
        };
    public static final int[] e2 =
        {
        2130968683, 2130968684
        };
    public static final int[] h2 =
        {
        16842766, 2130968660, 2130968661, 2130968702, 2130969009,
        2130969025, 2130969063, 2130969064, 2130969065, 2130969066,
        2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
        2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
        2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
        2130969082, 2130969083, 2130969084, 2130969156, 2130969168,
        2130969407, 2130969574, 2130969599, 2130969621, 2130969629,
        2130969640, 2130969906
        };
    public static final int[] x2 =
        {
        2130968683
        };
    public static final int[] z2 =
        {
        2130969222, 2130969325
        };
    /**
     * Seven consecutive values: index i holds 2130969128 + i, from 2130969128 at 0 to 2130969134
     * at 6.
     */
    public static final int[] A2 =
        {
        2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
        2130969133, 2130969134
        };
    public static final int[] B2 =
        {
        16844082, 16844083, 16844095, 16844143, 16844144,
        2130969126, 2130969135, 2130969136, 2130969137, 2130969896
        };
    public static final int[] C2 =
        {
        16843017, 16843264, 2130969140
        };
    public static final int[] G2 =
        {
        16842755, 16842960, 16842961
        };
    public static final int[] H2 =
        {
        16842755, 16842961
        };
    public static final int[] I2 =
        {
        16843165, 16843166, 16843169, 16843170, 16843171,
        16843172, 16843265, 16843275, 16844048, 16844049,
        16844050, 16844051
        };
    public static final int[] J2 =
        {
        16843173, 16844052
        };
    public static final int[] K2 =
        {
        2130968627, 2130968696, 2130968721, 2130968924, 2130968945,
        2130969183, 2130969184, 2130969185, 2130969186, 2130969535,
        2130969601, 2130969602, 2130969604, 2130969920
        };
    public static final int[] L2 =
        {
        2130969351, 2130969352, 2130969353, 2130969537, 2130969539,
        2130969540, 2130969542, 2130969544
        };
    public static final int[] M2 =
        {
        16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130968949, 2130969141, 2130969507,
        2130969509, 2130969887, 2130969889, 2130969891
        };
    public static final int[] N2 =
        {
        16843551, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840,
        2130968949, 2130969141, 2130969507, 2130969509, 2130969889,
        2130969891, 2130969922, 2130969923, 2130969924, 2130969925,
        2130969926
        };
    public static final int[] O2 =
        {
        2130968949, 2130968988, 2130969141, 2130969231, 2130969509,
        2130969553, 2130969555, 2130969556, 2130969557, 2130969558,
        2130969654, 2130969889
        };
    public static final int[] P2 =
        {
        16843551, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840,
        2130968949, 2130969141, 2130969507, 2130969509, 2130969889,
        2130969891, 2130969921, 2130969922, 2130969923, 2130969924,
        2130969925
        };
    public static final int[] Q2 =
        {
        2130969141, 2130969509, 2130969510, 2130969511, 2130969527,
        2130969529, 2130969530, 2130969893, 2130969894, 2130969895,
        2130969915, 2130969916, 2130969917
        };
    /**
     * 76 entries, indices 0 to 75; the last row holds a single value, 2130969460, at index 75.
     */
    public static final int[] R2 =
        {
        16842948, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843701, 16843702, 2130968680,
        2130968681, 2130968682, 2130968767, 2130968905, 2130968906,
        2130969146, 2130969256, 2130969257, 2130969258, 2130969259,
        2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
        2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
        2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
        2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
        2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
        2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
        2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
        2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
        2130969301, 2130969303, 2130969304, 2130969305, 2130969306,
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
        2130969314, 2130969319, 2130969406, 2130969411, 2130969456,
        2130969460
        };
    public static final int[] S2 =
        {
        16842927, 16842948, 16843046, 16843047, 16843048,
        2130968977, 2130968982, 2130969412, 2130969638
        };
    public static final int[] T2 =
        {
        16842931, 16842996, 16842997, 16843137
        };
    public static final int[] U2 =
        {
        2130969187, 2130969191, 2130969881
        };
    public static final int[] V2 =
        {
        16843436, 16843437
        };
    public static final int[] W2 =
        {
        2130968653, 2130968654, 2130968655, 2130968656, 2130968660
        };
    /**
     * Six consecutive values, 2130969355 + i for i from 0 to 5.
     */
    public static final int[] X2 =
        {
        2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
        2130969360
        };
    public static final int[] Y2 =
        {
        16843296, 16843916, 2130969001, 2130969647, 2130969648,
        2130969649, 2130969650
        };
    public static final int[] g3 =
        {
        16842964, 16843191, 16843192, 16843193, 16843194,
        16843237, 2130968660, 2130968661, 2130968933, 2130969009,
        2130969169, 2130969171, 2130969172, 2130969173, 2130969175,
        2130969176, 2130969599, 2130969621, 2130969629, 2130969692,
        2130969693, 2130969858
        };
    public static final int[] B3 =
        {
        16842766, 2130968772, 2130969617, 2130969653
        };
    public static final int[] G3 =
        {
        16843277, 2130968660, 2130968961, 2130968962, 2130968963,
        2130968964, 2130969523, 2130969584, 2130969937, 2130969938,
        2130969939
        };
    public static final int[] Q3 =
        {
        16843191, 16843192, 16843193, 16843194, 2130969203,
        2130969215, 2130969216, 2130969223, 2130969224, 2130969229
        };
    public static final int[] b4 =
        {
        16843237, 2130968750, 2130968774, 2130968776, 2130968777,
        2130968778, 2130968779, 2130969599, 2130969621, 2130969629,
        2130969683, 2130969692, 2130969693
        };
    public static final int[] c4 =
        {
        16843015, 2130968728, 2130968730, 2130968732, 2130968733,
        2130968738, 2130968766, 2130968781, 2130969026, 2130969033,
        2130969908
        };
    public static final int[] n4 =
        {
        2130969684, 2130969685
        };
    public static final int[] o4 =
        {
        2130968978, 2130968980, 2130968981, 2130968983, 2130969242
        };
    public static final int[] p4 =
        {
        2130968738, 2130969908
        };
    public static final int[] s4 =
        {
        2130969621, 2130969629
        };
    public static final int[] v4 =
        {
        2130969817, 2130969818, 2130969819, 2130969820, 2130969876,
        2130969877, 2130969878
        };
    public static final int[] w4 =
        {
        16843958, 16844159, 2130969324
        };
    public static final int[] A4 =
        {
        16842804, 16844159, 2130969324
        };
    public static final int[] E4 =
        {
        2130968660, 2130968815, 2130969232
        };
    public static final int[] F4 =
        {
        2130969344, 2130969346, 2130969516, 2130969701, 2130969844
        };
    public static final int[] L4 =
        {
        16842766, 16842960, 16843156, 16843230, 16843231,
        16843232
        };
    public static final int[] M4 =
        {
        16842754, 16842766, 16842960, 16843014, 16843156,
        16843230, 16843231, 16843233, 16843234, 16843235,
        16843236, 16843237, 16843375, 2130968591, 2130968611,
        2130968613, 2130968626, 2130968909, 2130969175, 2130969176,
        2130969525, 2130969636, 2130969866
        };
    public static final int[] N4 =
        {
        16842926, 16843052, 16843053, 16843054, 16843055,
        16843056, 16843057, 2130969573, 2130969694
        };
    /**
     * Six consecutive values, 2130969461 + i for i from 0 to 5.
     */
    public static final int[] O4 =
        {
        2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
        2130969466
        };
    public static final int[] P4 =
        {
        2130968629, 2130968632, 2130968988, 2130969506, 2130969508,
        2130969553, 2130969577, 2130969578, 2130969579, 2130969889
        };
    public static final int[] Q4 =
        {
        2130969528, 2130969531
        };
    public static final int[] R4 =
        {
        2130968635, 2130968946, 2130969248, 2130969467, 2130969507,
        2130969641
        };
    public static final int[] S4 =
        {
        2130968965, 2130969249
        };
    public static final int[] T4 =
        {
        2130969743, 2130969744, 2130969745
        };
    public static final int[] U4 =
        {
        16843093, 16843097, 16843173, 2130969350, 2130969621
        };
    public static final int[] a5 =
        {
        2130968614, 2130968660, 2130969009, 2130969201, 2130969202,
        2130969207, 2130969208, 2130969212, 2130969213, 2130969214,
        2130969226, 2130969227, 2130969228, 2130969229, 2130969237,
        2130969413
        };
    public static final int[] r5 =
        {
        2130969149, 2130969210, 2130969415, 2130969537, 2130969542,
        2130969544, 2130969621, 2130969629
        };
    public static final int[] s5 =
        {
        16842931, 16842964, 16842973, 16843039, 2130968705,
        2130968980, 2130968981, 2130968999, 2130969009, 2130969149,
        2130969202, 2130969204, 2130969206, 2130969207, 2130969208,
        2130969209, 2130969214, 2130969215, 2130969216, 2130969217,
        2130969218, 2130969219, 2130969220, 2130969221, 2130969225,
        2130969227, 2130969229, 2130969230, 2130969413, 2130969621,
        2130969629, 2130969695, 2130969696, 2130969697, 2130969698,
        2130969867
        };
    public static final int[] t5 =
        {
        2130968812, 2130969742
        };
    public static final int[] u5 =
        {
        2130968641, 2130968985, 2130968986, 2130968987, 2130969323,
        2130969402, 2130969410, 2130969512, 2130969521, 2130969533,
        2130969600, 2130969664, 2130969665, 2130969666, 2130969667,
        2130969668, 2130969868, 2130969869, 2130969870
        };
    public static final int[] v5 =
        {
        16843126, 16843465, 2130969534
        };
    public static final int[] w5 =
        {
        2130969680
        };
    public static final int[] x5 =
        {
        16842972, 16843551, 2130969290, 2130969507, 2130969918
        };
    public static final int[] y5 =
        {
        2130969383
        };
    public static final int[] A5 =
        {
        2130969458, 2130969910
        };
    public static final int[] B5 =
        {
        2130969536, 2130969543
        };
    public static final int[] C5 =
        {
        16842948, 16842987, 16842993, 2130969085, 2130969086,
        2130969087, 2130969088, 2130969089, 2130969250, 2130969598,
        2130969659, 2130969671
        };
    public static final int[] E5 =
        {
        2130969196
        };
    public static final int[] F5 =
        {
        2130968690
        };
    public static final int[] H5 =
        {
        16842804, 16843087, 16843088, 2130968660, 2130968966,
        2130968968, 2130969009, 2130969139, 2130969157, 2130969516,
        2130969692, 2130969693, 2130969842
        };
    public static final int[] I5 =
        {
        16842804, 16842970, 16843039, 16843087, 16843088,
        16843296, 16843364, 2130968630, 2130968631, 2130968643,
        2130968650, 2130968660, 2130968817, 2130968899, 2130968967,
        2130969144, 2130969149, 2130969157, 2130969177, 2130969247,
        2130969580, 2130969581, 2130969610, 2130969611, 2130969612,
        2130969699, 2130969708, 2130969907, 2130969919
        };
    /**
     * Ten entries from 2130968928 to 2130968938 with 2130968933 absent. Indices 0 to 4 hold
     * 2130968928 to 2130968932, and 5 to 9 hold 2130968934 to 2130968938.
     */
    public static final int[] J5 =
        {
        2130968928, 2130968929, 2130968930, 2130968931, 2130968932,
        2130968934, 2130968935, 2130968936, 2130968937, 2130968938
        };
    /**
     * Indices 0 to 6 hold 2130968916 to 2130968922 with no gap. N0 holds five of these at its
     * indices 8 to 12, without 2130968918 and 2130968921, so 2130968919 is index 3 here but 10 in
     * N0.
     */
    public static final int[] U5 =
        {
        2130968916, 2130968917, 2130968918, 2130968919, 2130968920,
        2130968921, 2130968922, 2130969621, 2130969629, 2130969692,
        2130969693
        };
    public static final int[] V5 =
        {
        16843039, 16843040, 16843840, 2130968660, 2130968685,
        2130968927, 2130969621, 2130969629
        };
    public static final int[] b6 =
        {
        16842766, 16842788, 16843078, 16843486, 16843487,
        2130969147, 2130969148, 2130969235, 2130969236, 2130969459,
        2130969814, 2130969815, 2130969816, 2130969821, 2130969822,
        2130969823, 2130969827, 2130969828, 2130969831, 2130969832,
        2130969833, 2130969837, 2130969838, 2130969839, 2130969872,
        2130969873, 2130969874, 2130969879, 2130969880, 2130969881
        };
    public static final int[] c6 =
        {
        2130969656, 2130969657, 2130969658
        };
    public static final int[] d6 =
        {
        16843039, 2130968612, 2130968633, 2130968657, 2130968660,
        2130968661, 2130969009, 2130969403, 2130969621, 2130969629
        };
    public static final int[] o6 =
        {
        16842930, 16843126, 16843131, 16843362, 2130969568
        };
    public static final int[] p6 =
        {
        16842960, 2130968907
        };
    /**
     * Same contents as h, but an element written through one of the two does not change the other.
     */
    public static final int[] q6 =
        {
        16843036, 16843156, 16843157, 16843158, 16843532,
        16843533
        };
    /**
     * One entry, so only index 0 is valid.
     */
    public static final int[] r6 =
        {
        16843161
        };
    public static final int[] s6 =
        {
        2130968969
        };
    public static final int[] t6 =
        {
        16843044, 16843045, 16843074, 2130969642, 2130969663,
        2130969709, 2130969710, 2130969712, 2130969824, 2130969825,
        2130969826, 2130969871, 2130969883, 2130969884
        };
    public static final int[] u6 =
        {
        2130969908
        };
    public static final int[] v6 =
        {
        16842754, 16842994, 16843087
        };
    /**
     * 27 entries. Up to index 21 the element at index i equals 2130969713 + i. After that
     * 2130969735 and 2130969738 are absent, so index 22 holds 2130969736 and index 24 holds
     * 2130969739.
     */
    public static final int[] w6 =
        {
        2130969713, 2130969714, 2130969715, 2130969716, 2130969717,
        2130969718, 2130969719, 2130969720, 2130969721, 2130969722,
        2130969723, 2130969724, 2130969725, 2130969726, 2130969727,
        2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
        2130969733, 2130969734, 2130969736, 2130969737, 2130969739,
        2130969740, 2130969741
        };
    public static final int[] x6 =
        {
        16842901, 16842902, 16842903, 16842904, 16842906,
        16842907, 16843105, 16843106, 16843107, 16843108,
        16843692, 16844165, 2130969127, 2130969136, 2130969746,
        2130969802
        };
    public static final int[] L6 =
        {
        2130969797
        };
    /**
     * 74 entries, so its highest valid index is 73, the value of h8, the largest index constant
     * declared above.
     */
    public static final int[] N6 =
        {
        16842766, 16842906, 16843039, 16843071, 16843088,
        16843095, 16843098, 2130968710, 2130968711, 2130968712,
        2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
        2130968718, 2130968719, 2130968720, 2130968939, 2130968940,
        2130968941, 2130968942, 2130968943, 2130968944, 2130968947,
        2130968948, 2130969015, 2130969016, 2130969017, 2130969018,
        2130969019, 2130969020, 2130969021, 2130969022, 2130969027,
        2130969028, 2130969029, 2130969030, 2130969031, 2130969032,
        2130969034, 2130969035, 2130969038, 2130969151, 2130969152,
        2130969153, 2130969154, 2130969160, 2130969161, 2130969162,
        2130969163, 2130969548, 2130969549, 2130969550, 2130969551,
        2130969552, 2130969561, 2130969562, 2130969563, 2130969570,
        2130969571, 2130969572, 2130969621, 2130969629, 2130969673,
        2130969674, 2130969675, 2130969676, 2130969677, 2130969678,
        2130969679, 2130969705, 2130969706, 2130969707
        };
    /**
     * Three entries. 16842804 at index 0 is also index 0 of C, D, R0, A4, H5, I5 and n8.
     */
    public static final int[] i8 =
        {
        16842804, 2130969023, 2130969024
        };
    /**
     * 30 entries. 2130968910 to 2130968915 sit at indices 5 to 10 here and at 3 to 8 in a.
     */
    public static final int[] m8 =
        {
        16842927, 16843072, 2130968729, 2130968825, 2130968826,
        2130968910, 2130968911, 2130968912, 2130968913, 2130968914,
        2130968915, 2130969343, 2130969345, 2130969404, 2130969413,
        2130969514, 2130969515, 2130969568, 2130969700, 2130969702,
        2130969703, 2130969843, 2130969847, 2130969848, 2130969849,
        2130969850, 2130969851, 2130969852, 2130969854, 2130969855
        };
    public static final int[] n8 =
        {
        16842804, 16842904, 16842965, 16842998, 16843071,
        16843072, 16843087, 2130968660, 2130969639
        };
    public static final int[] o8 =
        {
        16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130969887
        };
    public static final int[] p8 =
        {
        16842960, 2130968649, 2130968903, 2130968904, 2130969004,
        2130969249, 2130969504, 2130969553, 2130969672, 2130969888,
        2130969890
        };
    public static final int[] q8 =
        {
        2130968907, 2130969593, 2130969594, 2130969595, 2130969596
        };
    public static final int[] r8 =
        {
        16842752, 16842970, 2130969538, 2130969541, 2130969812
        };
    public static final int[] s8 =
        {
        16842964, 2130968660, 2130968661
        };
    /**
     * One entry, 16842948. It is also index 0 of U1, V1, X1, R2 and C5, and index 1 of S2.
     */
    public static final int[] t8 =
        {
        16842948
        };
    /**
     * Three eight-digit entries at indices 0 to 2. 16842960, at index 0 here, is index 0 of i, p6
     * and p8 as well. It is index 1 of G2, L4, U1 and X1 and index 2 of M4.
     */
    public static final int[] u8 =
        {
        16842960, 16842994, 16842995
        };

}
