package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Theme values held as vals of one object. Every field is computed once, in declaration order,
 * when the object is initialised. Many literals repeat across
 * fields, but each field is set separately, so editing one leaves the others with the same literal
 * unchanged.
 */
object ThemeColors {
    val colorTintA = Color(4290479868L)
    val colorTintB = Color(4284612846L)
    val colorTintC = Color(4281794739L)
    val colorTintD = Color(4278442693L)
    val colorTintE = Color(4280785649L)
    val colorTintF = Color(4286169334L)
    val colorTintG = Color(4280887593L)
    val colorTintH = Color(1713973545)
    val colorTintI = Color(452984831)
    val colorTintJ = Color(2063597567)
    val colorTintK = Color(4294967295L)
    val colorTintL = Color(4278190080L)
    val colorTintM = Color(4280295456L)
    val colorTintN = Color(4281348144L)
    val colorTintO = Color(4282400832L)
    val colorTintP = Color(4284506208L)
    val colorTintQ = Color(4286611584L)
    val colorTintR = Color(4288651167L)
    val colorTintS = Color(4290756543L)
    val colorTintT = Color(4292861919L)
    /**
     * This has the same literal as colorTintK, colorShadeE, colorShadeI, colorShadeM and
     * colorShadeR. colorTintK and colorTintU are separate fields, so changing one of them leaves the
     * other as it is.
     */
    val colorTintU = Color(4294967295L)
    val colorTintV = Color(2164260863L)
    val colorTintW = Color(4283538525L)
    val colorTintX = Color(4291054411L)
    /**
     * Each gradient list is built from a two-element array, in array order. Swapping the two
     * literals reverses the order of the stops. Each list is built once.
     */
    val gradientStopsPrimary = listOf(Color(4281303277L), Color(4283878642L))
    val gradientStopsSecondary = listOf(Color(4281368273L), Color(4281213820L))
    val gradientStopsTertiary = listOf(Color(4281896508L), Color(4283215696L))
    val gradientStopsQuaternary = listOf(Color(4293945369L), Color(4294947154L))
    // Text on the gradient stat cards, by the system's dark mode.
    val statTextColorDark = Color(0xFFFFFFFF)
    val statTextColorLight = Color(0xFF1B1B1F)
    val colorShadeC = Color(4292353627L)
    /**
     * colorShadeD, colorTintE0 and colorShadeE0 share this literal.
     */
    val colorShadeD = Color(4281228712L)
    val colorShadeE = Color(4294967295L)
    /**
     * Same literal as colorTintI0.
     */
    val colorShadeF = Color(4292338431L)
    val colorShadeG = Color(4278196800L)
    val colorShadeH = Color(4284371623L)
    val colorShadeI = Color(4294967295L)
    /**
     * Same literal as colorTintM0.
     */
    val colorShadeJ = Color(4293254911L)
    val colorShadeK = Color(4279894625L)
    val colorShadeL = Color(4278217071L)
    val colorShadeM = Color(4294967295L)
    /**
     * Same literal as colorTintQ0.
     */
    val colorShadeN = Color(4285527807L)
    val colorShadeO = Color(4278198306L)
    val colorShadeP = Color(4290386458L)
    /**
     * Same literal as colorTintU0.
     */
    val colorShadeQ = Color(4294957782L)
    val colorShadeR = Color(4294967295L)
    val colorShadeS = Color(4282449922L)
    /**
     * colorShadeT, colorShadeV and colorShadeD0 share this literal.
     */
    val colorShadeT = Color(4294966271L)
    /**
     * colorShadeW, colorShadeC0, colorTintB0, colorTintV0 and colorTintX0 share this literal. A change
     * meant for all of them must be made in six places.
     */
    val colorShadeU = Color(4280032030L)
    val colorShadeV = Color(4294966271L)
    val colorShadeW = Color(4280032030L)
    val colorShadeX = Color(4292928236L)
    /**
     * Same literal as colorTintZ0.
     */
    val colorShadeY = Color(4282664782L)
    val colorShadeZ = Color(4285822847L)
    /**
     * colorTintA0, colorTintW0 and colorTintY0 share this literal.
     */
    val colorTintA0 = Color(4293321190L)
    val colorTintB0 = Color(4280032030L)
    /**
     * colorTintF0 and colorShadeG0 share this literal.
     */
    val colorTintC0 = Color(4289513471L)
    /**
     * colorTintL, colorTintD0 and colorShadeF0 share this literal.
     */
    val colorTintD0 = Color(4278190080L)
    val colorTintE0 = Color(4281228712L)
    val colorTintF0 = Color(4289513471L)
    val colorTintG0 = Color(4278202215L)
    val colorTintH0 = Color(4278797710L)
    val colorTintI0 = Color(4292338431L)
    val colorTintJ0Three = Color(4291346431L)
    val colorTintK0 = Color(4281344373L)
    val colorTintL0 = Color(4282792589L)
    val colorTintM0 = Color(4293254911L)
    val colorTintN0 = Color(4283226594L)
    val colorTintO0 = Color(4278204218L)
    val colorTintP0 = Color(4278210387L)
    val colorTintQ0 = Color(4285527807L)
    val colorTintR0 = Color(4294948011L)
    val colorTintS0 = Color(4287823882L)
    val colorTintT0 = Color(4285071365L)
    val colorTintU0 = Color(4294957782L)
    val colorTintV0 = Color(4280032030L)
    val colorTintW0 = Color(4293321190L)
    val colorTintX0 = Color(4280032030L)
    val colorTintY0 = Color(4293321190L)
    val colorTintZ0 = Color(4282664782L)
    val colorShadeA0 = Color(4291086032L)
    val colorShadeB0 = Color(4287533209L)
    val colorShadeC0 = Color(4280032030L)
    val colorShadeD0 = Color(4294966271L)
    val colorShadeE0 = Color(4281228712L)
    val colorShadeF0 = Color(4278190080L)
    val colorShadeG0 = Color(4289513471L)
    val colorShadeH0 = Color(4279643475L)
}
