package app.theme;

import d9.s_2;

import j0.p0_2;
import j0.r0_2;

import java.util.List;

/**
 * Theme values held as static constants and read through static getters. Every field is computed
 * once, in declaration order, when the class is initialised. If any r0_2 or s_2 call here throws,
 * initialisation fails and every later use of the class fails too. Many literals repeat across
 * fields, but each field is set separately, so editing one leaves the others with the same literal
 * unchanged.
 */
public abstract class ThemeColors {
    private static final long colorTintA = r0_2.d(4290479868L);
    private static final long colorTintB = r0_2.d(4284612846L);
    private static final long colorTintC = r0_2.d(4281794739L);
    private static final long colorTintD = r0_2.d(4278442693L);
    private static final long colorTintE = r0_2.d(4280785649L);
    private static final long colorTintF = r0_2.d(4286169334L);
    private static final long colorTintG = r0_2.d(4280887593L);
    private static final long colorTintH = r0_2.b(1713973545);
    private static final long colorTintI = r0_2.b(452984831);
    private static final long colorTintJ = r0_2.b(2063597567);
    private static final long colorTintK = r0_2.d(4294967295L);
    private static final long colorTintL = r0_2.d(4278190080L);
    private static final long colorTintM = r0_2.d(4280295456L);
    private static final long colorTintN = r0_2.d(4281348144L);
    private static final long colorTintO = r0_2.d(4282400832L);
    private static final long colorTintP = r0_2.d(4284506208L);
    private static final long colorTintQ = r0_2.d(4286611584L);
    private static final long colorTintR = r0_2.d(4288651167L);
    private static final long colorTintS = r0_2.d(4290756543L);
    private static final long colorTintT = r0_2.d(4292861919L);
    /**
     * This has the same literal as colorTintK, colorShadeE, colorShadeI, colorShadeM and
     * colorShadeR. getTintK and getTintU each read their own field, so changing one of them leaves
     * the other as it is.
     */
    private static final long colorTintU = r0_2.d(4294967295L);
    private static final long colorTintV = r0_2.d(2164260863L);
    private static final long colorTintW = r0_2.d(4283538525L);
    private static final long colorTintX = r0_2.d(4291054411L);
    /**
     * Each gradient list is built from a two-element array, in array order. Swapping the two
     * literals reverses the order the getter returns. Each getter returns this same List instance
     * on every call, not a new one.
     */
    private static final List gradientStopsPrimary = s_2.r(new p0_2[]{p0_2.l(r0_2.d(4281303277L)), p0_2.l(r0_2.d(4283878642L))});
    private static final List gradientStopsSecondary = s_2.r(new p0_2[]{p0_2.l(r0_2.d(4281368273L)), p0_2.l(r0_2.d(4281213820L))});
    private static final List gradientStopsTertiary = s_2.r(new p0_2[]{p0_2.l(r0_2.d(4281896508L)), p0_2.l(r0_2.d(4283215696L))});
    private static final List gradientStopsQuaternary = s_2.r(new p0_2[]{p0_2.l(r0_2.d(4293945369L)), p0_2.l(r0_2.d(4294947154L))});
    private static final long colorShadeC = r0_2.d(4292353627L);
    /**
     * colorShadeD, colorTintE0 and colorShadeE0 share this literal.
     */
    private static final long colorShadeD = r0_2.d(4281228712L);
    private static final long colorShadeE = r0_2.d(4294967295L);
    /**
     * Same literal as colorTintI0.
     */
    private static final long colorShadeF = r0_2.d(4292338431L);
    private static final long colorShadeG = r0_2.d(4278196800L);
    private static final long colorShadeH = r0_2.d(4284371623L);
    private static final long colorShadeI = r0_2.d(4294967295L);
    /**
     * Same literal as colorTintM0.
     */
    private static final long colorShadeJ = r0_2.d(4293254911L);
    private static final long colorShadeK = r0_2.d(4279894625L);
    private static final long colorShadeL = r0_2.d(4278217071L);
    private static final long colorShadeM = r0_2.d(4294967295L);
    /**
     * Same literal as colorTintQ0.
     */
    private static final long colorShadeN = r0_2.d(4285527807L);
    private static final long colorShadeO = r0_2.d(4278198306L);
    private static final long colorShadeP = r0_2.d(4290386458L);
    /**
     * Same literal as colorTintU0.
     */
    private static final long colorShadeQ = r0_2.d(4294957782L);
    private static final long colorShadeR = r0_2.d(4294967295L);
    private static final long colorShadeS = r0_2.d(4282449922L);
    /**
     * colorShadeT, colorShadeV and colorShadeD0 share this literal.
     */
    private static final long colorShadeT = r0_2.d(4294966271L);
    /**
     * colorShadeW, colorShadeC0, colorTintB0, colorTintV0 and colorTintX0 share this literal. Six
     * getters return it, so a change meant for all of them must be made in six places.
     */
    private static final long colorShadeU = r0_2.d(4280032030L);
    private static final long colorShadeV = r0_2.d(4294966271L);
    private static final long colorShadeW = r0_2.d(4280032030L);
    private static final long colorShadeX = r0_2.d(4292928236L);
    /**
     * Same literal as colorTintZ0.
     */
    private static final long colorShadeY = r0_2.d(4282664782L);
    private static final long colorShadeZ = r0_2.d(4285822847L);
    /**
     * colorTintA0, colorTintW0 and colorTintY0 share this literal.
     */
    private static final long colorTintA0 = r0_2.d(4293321190L);
    private static final long colorTintB0 = r0_2.d(4280032030L);
    /**
     * colorTintF0 and colorShadeG0 share this literal.
     */
    private static final long colorTintC0 = r0_2.d(4289513471L);
    /**
     * colorTintL, colorTintD0 and colorShadeF0 share this literal.
     */
    private static final long colorTintD0 = r0_2.d(4278190080L);
    private static final long colorTintE0 = r0_2.d(4281228712L);
    private static final long colorTintF0 = r0_2.d(4289513471L);
    private static final long colorTintG0 = r0_2.d(4278202215L);
    private static final long colorTintH0 = r0_2.d(4278797710L);
    private static final long colorTintI0 = r0_2.d(4292338431L);
    private static final long colorTintJ0Three = r0_2.d(4291346431L);
    private static final long colorTintK0 = r0_2.d(4281344373L);
    private static final long colorTintL0 = r0_2.d(4282792589L);
    private static final long colorTintM0 = r0_2.d(4293254911L);
    private static final long colorTintN0 = r0_2.d(4283226594L);
    private static final long colorTintO0 = r0_2.d(4278204218L);
    private static final long colorTintP0 = r0_2.d(4278210387L);
    private static final long colorTintQ0 = r0_2.d(4285527807L);
    private static final long colorTintR0 = r0_2.d(4294948011L);
    private static final long colorTintS0 = r0_2.d(4287823882L);
    private static final long colorTintT0 = r0_2.d(4285071365L);
    private static final long colorTintU0 = r0_2.d(4294957782L);
    private static final long colorTintV0 = r0_2.d(4280032030L);
    private static final long colorTintW0 = r0_2.d(4293321190L);
    private static final long colorTintX0 = r0_2.d(4280032030L);
    private static final long colorTintY0 = r0_2.d(4293321190L);
    private static final long colorTintZ0 = r0_2.d(4282664782L);
    private static final long colorShadeA0 = r0_2.d(4291086032L);
    private static final long colorShadeB0 = r0_2.d(4287533209L);
    private static final long colorShadeC0 = r0_2.d(4280032030L);
    private static final long colorShadeD0 = r0_2.d(4294966271L);
    private static final long colorShadeE0 = r0_2.d(4281228712L);
    private static final long colorShadeF0 = r0_2.d(4278190080L);
    private static final long colorShadeG0 = r0_2.d(4289513471L);
    private static final long colorShadeH0 = r0_2.d(4279643475L);

    public static final long getTintX0() {
        return colorTintX0;
    }

    public static final long getTintZ0() {
        return colorTintZ0;
    }

    public static final long getTintN0() {
        return colorTintN0;
    }

    public static final long getTintP0() {
        return colorTintP0;
    }

    public static final long getShadeT() {
        return colorShadeT;
    }

    public static final long getShadeP() {
        return colorShadeP;
    }

    public static final long getShadeQ() {
        return colorShadeQ;
    }

    public static final long getTintA0() {
        return colorTintA0;
    }

    public static final long getTintC0() {
        return colorTintC0;
    }

    public static final long getTintB0() {
        return colorTintB0;
    }

    public static final long getShadeU() {
        return colorShadeU;
    }

    public static final long getShadeR() {
        return colorShadeR;
    }

    public static final long getShadeS() {
        return colorShadeS;
    }

    public static final long getShadeE() {
        return colorShadeE;
    }

    public static final long getShadeG() {
        return colorShadeG;
    }

    public static final long getShadeI() {
        return colorShadeI;
    }

    public static final long getShadeK() {
        return colorShadeK;
    }

    public static final long getShadeW() {
        return colorShadeW;
    }

    public static final long getShadeY() {
        return colorShadeY;
    }

    public static final long getShadeM() {
        return colorShadeM;
    }

    public static final long getShadeO() {
        return colorShadeO;
    }

    public static final long getShadeZ() {
        return colorShadeZ;
    }

    public static final long getShadeD() {
        return colorShadeD;
    }

    public static final long getShadeF() {
        return colorShadeF;
    }

    public static final long getShadeH() {
        return colorShadeH;
    }

    public static final long getShadeJ() {
        return colorShadeJ;
    }

    public static final List getGradientStopsPrimary() {
        return gradientStopsPrimary;
    }

    public static final long getTintD0() {
        return colorTintD0;
    }

    public static final List getGradientStopsSecondary() {
        return gradientStopsSecondary;
    }

    public static final long getShadeV() {
        return colorShadeV;
    }

    public static final List getGradientStopsTertiary() {
        return gradientStopsTertiary;
    }

    public static final long getShadeX() {
        return colorShadeX;
    }

    public static final long getTintV0() {
        return colorTintV0;
    }

    public static final long getShadeL() {
        return colorShadeL;
    }

    public static final long getTintR0() {
        return colorTintR0;
    }

    public static final long getShadeN() {
        return colorShadeN;
    }

    public static final long getTintS0() {
        return colorTintS0;
    }

    public static final long getTintE() {
        return colorTintE;
    }

    public static final long getShadeC0() {
        return colorShadeC0;
    }

    public static final long getTintU() {
        return colorTintU;
    }

    public static final long getShadeE0() {
        return colorShadeE0;
    }

    public static final long getTintV() {
        return colorTintV;
    }

    public static final long getShadeD0() {
        return colorShadeD0;
    }

    public static final long getTintT() {
        return colorTintT;
    }

    public static final long getTintW0() {
        return colorTintW0;
    }

    public static final long getTintQ() {
        return colorTintQ;
    }

    public static final long getTintT0() {
        return colorTintT0;
    }

    public static final long getTintK() {
        return colorTintK;
    }

    public static final long getTintU0() {
        return colorTintU0;
    }

    public static final long getTintG0() {
        return colorTintG0;
    }

    public static final long getTintI0() {
        return colorTintI0;
    }

    public static final long getTintK0() {
        return colorTintK0;
    }

    public static final long getTintM0() {
        return colorTintM0;
    }

    public static final long getTintY0() {
        return colorTintY0;
    }

    public static final long getShadeA0() {
        return colorShadeA0;
    }

    public static final long getTintO0() {
        return colorTintO0;
    }

    public static final long getTintQ0() {
        return colorTintQ0;
    }

    public static final long getShadeB0() {
        return colorShadeB0;
    }

    public static final long getTintF0() {
        return colorTintF0;
    }

    public static final long getTintH0() {
        return colorTintH0;
    }

    public static final long getTintJ0Three() {
        return colorTintJ0Three;
    }

    public static final long getTintL0() {
        return colorTintL0;
    }

    public static final long getShadeF0() {
        return colorShadeF0;
    }
}
