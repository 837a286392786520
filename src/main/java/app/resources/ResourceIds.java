/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance fields and
 * no state that changes at run time. Each name is one of the 26 letters in an Upper or Lower form,
 * optionally followed by a digit suffix, and each holds a distinct value between 2131755009 and
 * 2131755582. Every field is public static final with a literal initializer, so each is a
 * compile-time constant. The Java compiler copies that value into any class that reads it, so
 * callers share the numbers without calling into this class at run time.
 */
package app.resources;

/**
 * Declared abstract, so new ResourceIds() does not compile. A subclass could still be declared and
 * would see every constant by its simple name. The class serves only as a namespace: its 398
 * fields are read as ResourceIds.resourceIdLowerQ3 and so on.
 */
public abstract class ResourceIds {
    /**
     * The values rise in an interleaved order that differs from the order in this file. First come
     * the unsuffixed Lower names (2131755009 to 2131755065), then the unsuffixed Upper names
     * (2131755066 to 2131755092), then the Lower0 and Upper0 blocks, and so on up to Lower6 and
     * Upper6. Letters run A to Z inside each block. Because the sequence strictly increases, no
     * two constants share a value, so any set of them can serve as case labels in one switch
     * without a duplicate-label compile error.
     */
    public static final int resourceIdUpperA = 2131755066;
    /**
     * The Upper0 block runs from 2131755147 here to 2131755179 at resourceIdUpperZ0, and it is not
     * contiguous. For example, 2131755148 and 2131755150 lie between resourceIdUpperA0 and
     * resourceIdUpperC0, but no constant in this class holds either value.
     */
    public static final int resourceIdUpperA0 = 2131755147;
    /**
     * The distance between suffixes of one letter is not fixed. resourceIdUpperA0 minus
     * resourceIdUpperA is 81, but resourceIdUpperA1 minus resourceIdUpperA0 is 61. So no value
     * here can be computed from its letter and digit; each has to be read from its own field.
     */
    public static final int resourceIdUpperA1 = 2131755208;
    /**
     * The Upper2 block spans 2131755281 to 2131755362, the widest range of any Upper block,
     * because of the jump partway through at resourceIdUpperO2.
     */
    public static final int resourceIdUpperA2 = 2131755281;
    /**
     * The Upper3 block spans 2131755394 to 2131755423. It has small holes, for example 2131755398
     * between resourceIdUpperD3 and resourceIdUpperE3.
     */
    public static final int resourceIdUpperA3 = 2131755394;
    /**
     * The Upper4 block spans 2131755453 to 2131755482. Steps of 2 occur at the start, for example
     * resourceIdUpperA4 to resourceIdUpperB4, and a step of 3 occurs from resourceIdUpperE4 to
     * resourceIdUpperF4.
     */
    public static final int resourceIdUpperA4 = 2131755453;
    /**
     * The Upper5 block spans 2131755514 to 2131755545 and ends at resourceIdUpperZ5. The next
     * value in ascending order is resourceIdLowerA6 at 2131755548, so 2131755546 and 2131755547
     * are unused here.
     */
    public static final int resourceIdUpperA5 = 2131755514;
    /**
     * Only the Upper letters A to H have a suffix-6 constant, and they fill the consecutive range
     * 2131755575 to 2131755582. resourceIdUpperH6 is the largest value in the class. It lies
     * 15,728,065 below Integer.MAX_VALUE, so adding 15,728,066 or more to it in int arithmetic
     * wraps to a negative number.
     */
    public static final int resourceIdUpperA6 = 2131755575;
    /**
     * Arithmetic on these constants is folded by the compiler. For example, resourceIdUpperA + 1
     * becomes the literal 2131755067, which equals resourceIdUpperB. Adjacent names are not always
     * one apart, though: resourceIdUpperT to resourceIdUpperU steps by 2. Because each value is
     * inlined, a changed value reaches a reading class only when that class is recompiled.
     */
    public static final int resourceIdUpperB = 2131755067;
    public static final int resourceIdUpperB0 = 2131755149;
    public static final int resourceIdUpperB1 = 2131755209;
    public static final int resourceIdUpperB2 = 2131755282;
    public static final int resourceIdUpperB3 = 2131755395;
    public static final int resourceIdUpperB4 = 2131755455;
    public static final int resourceIdUpperB5 = 2131755515;
    public static final int resourceIdUpperB6 = 2131755576;
    public static final int resourceIdUpperC = 2131755068;
    public static final int resourceIdUpperC0 = 2131755151;
    public static final int resourceIdUpperC1 = 2131755210;
    public static final int resourceIdUpperC2 = 2131755283;
    public static final int resourceIdUpperC3 = 2131755396;
    public static final int resourceIdUpperC4 = 2131755457;
    public static final int resourceIdUpperC5 = 2131755516;
    public static final int resourceIdUpperC6 = 2131755577;
    public static final int resourceIdUpperD = 2131755069;
    public static final int resourceIdUpperD0 = 2131755152;
    public static final int resourceIdUpperD1 = 2131755211;
    public static final int resourceIdUpperD2 = 2131755284;
    public static final int resourceIdUpperD3 = 2131755397;
    public static final int resourceIdUpperD4 = 2131755458;
    public static final int resourceIdUpperD5 = 2131755517;
    public static final int resourceIdUpperD6 = 2131755578;
    public static final int resourceIdUpperE = 2131755070;
    public static final int resourceIdUpperE0 = 2131755153;
    public static final int resourceIdUpperE1 = 2131755212;
    public static final int resourceIdUpperE2 = 2131755285;
    public static final int resourceIdUpperE3 = 2131755399;
    public static final int resourceIdUpperE4 = 2131755459;
    public static final int resourceIdUpperE5 = 2131755518;
    public static final int resourceIdUpperE6 = 2131755579;
    public static final int resourceIdUpperF = 2131755071;
    public static final int resourceIdUpperF0 = 2131755154;
    public static final int resourceIdUpperF1 = 2131755213;
    public static final int resourceIdUpperF2 = 2131755286;
    public static final int resourceIdUpperF3 = 2131755400;
    /**
     * resourceIdUpperF4 steps by 3 from resourceIdUpperE4, one of the holes in the Upper4 block.
     */
    public static final int resourceIdUpperF4 = 2131755462;
    public static final int resourceIdUpperF5 = 2131755519;
    public static final int resourceIdUpperF6 = 2131755580;
    public static final int resourceIdUpperG = 2131755072;
    public static final int resourceIdUpperG0 = 2131755155;
    public static final int resourceIdUpperG1 = 2131755214;
    public static final int resourceIdUpperG2 = 2131755287;
    public static final int resourceIdUpperG3 = 2131755401;
    public static final int resourceIdUpperG4 = 2131755463;
    public static final int resourceIdUpperG5 = 2131755520;
    public static final int resourceIdUpperG6 = 2131755581;
    public static final int resourceIdUpperH = 2131755073;
    public static final int resourceIdUpperH0 = 2131755156;
    public static final int resourceIdUpperH1 = 2131755215;
    public static final int resourceIdUpperH2 = 2131755288;
    public static final int resourceIdUpperH3 = 2131755402;
    public static final int resourceIdUpperH4 = 2131755464;
    public static final int resourceIdUpperH5 = 2131755521;
    public static final int resourceIdUpperH6 = 2131755582;
    /**
     * From this letter through Z, the Upper groups have seven members, with suffixes 0 to 5. A
     * reference to resourceIdUpperI6 is therefore a compile error rather than a run-time failure.
     */
    public static final int resourceIdUpperI = 2131755074;
    public static final int resourceIdUpperI0 = 2131755157;
    /**
     * resourceIdUpperI1 is 5 above resourceIdUpperH1. The values 2131755216 to 2131755219 fall
     * inside the Upper1 block, but no constant here holds them.
     */
    public static final int resourceIdUpperI1 = 2131755220;
    public static final int resourceIdUpperI2 = 2131755289;
    public static final int resourceIdUpperI3 = 2131755403;
    public static final int resourceIdUpperI4 = 2131755465;
    public static final int resourceIdUpperI5 = 2131755522;
    public static final int resourceIdUpperJ = 2131755075;
    public static final int resourceIdUpperJ0 = 2131755158;
    public static final int resourceIdUpperJ1 = 2131755221;
    public static final int resourceIdUpperJ2 = 2131755290;
    public static final int resourceIdUpperJ3 = 2131755404;
    public static final int resourceIdUpperJ4 = 2131755466;
    public static final int resourceIdUpperJ5 = 2131755523;
    public static final int resourceIdUpperK = 2131755076;
    public static final int resourceIdUpperK0 = 2131755159;
    public static final int resourceIdUpperK1 = 2131755222;
    public static final int resourceIdUpperK2 = 2131755291;
    public static final int resourceIdUpperK3 = 2131755405;
    public static final int resourceIdUpperK4 = 2131755467;
    public static final int resourceIdUpperK5 = 2131755525;
    public static final int resourceIdUpperL = 2131755077;
    public static final int resourceIdUpperL0 = 2131755160;
    public static final int resourceIdUpperL1 = 2131755223;
    public static final int resourceIdUpperL2 = 2131755292;
    public static final int resourceIdUpperL3 = 2131755407;
    public static final int resourceIdUpperL4 = 2131755468;
    public static final int resourceIdUpperL5 = 2131755526;
    public static final int resourceIdUpperM = 2131755078;
    public static final int resourceIdUpperM0 = 2131755161;
    public static final int resourceIdUpperM1 = 2131755224;
    public static final int resourceIdUpperM2 = 2131755293;
    /**
     * resourceIdUpperM3 skips 2131755408 after resourceIdUpperL3. Holes of one or two values like
     * this recur throughout the Upper3 block.
     */
    public static final int resourceIdUpperM3 = 2131755409;
    public static final int resourceIdUpperM4 = 2131755469;
    /**
     * resourceIdUpperM5 jumps by 6 from resourceIdUpperL5, the largest step inside the Upper5
     * block.
     */
    public static final int resourceIdUpperM5 = 2131755532;
    public static final int resourceIdUpperN = 2131755079;
    public static final int resourceIdUpperN0 = 2131755162;
    public static final int resourceIdUpperN1 = 2131755225;
    public static final int resourceIdUpperN2 = 2131755294;
    public static final int resourceIdUpperN3 = 2131755410;
    public static final int resourceIdUpperN4 = 2131755470;
    public static final int resourceIdUpperN5 = 2131755533;
    public static final int resourceIdUpperO = 2131755080;
    public static final int resourceIdUpperO0 = 2131755163;
    public static final int resourceIdUpperO1 = 2131755226;
    /**
     * Here the Upper2 block jumps by 57, from resourceIdUpperN2 at 2131755294 to 2131755351. The
     * 56 values in between are not held by any constant in this class.
     */
    public static final int resourceIdUpperO2 = 2131755351;
    public static final int resourceIdUpperO3 = 2131755411;
    public static final int resourceIdUpperO4 = 2131755471;
    public static final int resourceIdUpperO5 = 2131755534;
    public static final int resourceIdUpperP = 2131755081;
    public static final int resourceIdUpperP0 = 2131755164;
    public static final int resourceIdUpperP1 = 2131755227;
    public static final int resourceIdUpperP2 = 2131755352;
    public static final int resourceIdUpperP3 = 2131755412;
    public static final int resourceIdUpperP4 = 2131755472;
    public static final int resourceIdUpperP5 = 2131755535;
    public static final int resourceIdUpperQ = 2131755082;
    public static final int resourceIdUpperQ0 = 2131755165;
    public static final int resourceIdUpperQ1 = 2131755229;
    public static final int resourceIdUpperQ2 = 2131755353;
    public static final int resourceIdUpperQ3 = 2131755413;
    public static final int resourceIdUpperQ4 = 2131755473;
    public static final int resourceIdUpperQ5 = 2131755536;
    public static final int resourceIdUpperR = 2131755083;
    public static final int resourceIdUpperR0 = 2131755166;
    public static final int resourceIdUpperR1 = 2131755230;
    public static final int resourceIdUpperR2 = 2131755354;
    public static final int resourceIdUpperR3 = 2131755414;
    public static final int resourceIdUpperR4 = 2131755474;
    public static final int resourceIdUpperR5 = 2131755537;
    public static final int resourceIdUpperS = 2131755084;
    public static final int resourceIdUpperS0 = 2131755167;
    public static final int resourceIdUpperS1 = 2131755232;
    public static final int resourceIdUpperS2 = 2131755355;
    public static final int resourceIdUpperS3 = 2131755415;
    public static final int resourceIdUpperS4 = 2131755475;
    public static final int resourceIdUpperS5 = 2131755538;
    public static final int resourceIdUpperT = 2131755085;
    public static final int resourceIdUpperT0 = 2131755168;
    public static final int resourceIdUpperT1 = 2131755233;
    public static final int resourceIdUpperT2 = 2131755356;
    public static final int resourceIdUpperT3 = 2131755416;
    public static final int resourceIdUpperT4 = 2131755476;
    public static final int resourceIdUpperT5 = 2131755539;
    /**
     * resourceIdUpperU is 2 above resourceIdUpperT, leaving 2131755086 unused. It is the only hole
     * among the unsuffixed Upper names.
     */
    public static final int resourceIdUpperU = 2131755087;
    public static final int resourceIdUpperU0 = 2131755169;
    public static final int resourceIdUpperU1 = 2131755234;
    public static final int resourceIdUpperU2 = 2131755357;
    public static final int resourceIdUpperU3 = 2131755417;
    public static final int resourceIdUpperU4 = 2131755477;
    public static final int resourceIdUpperU5 = 2131755540;
    public static final int resourceIdUpperV = 2131755088;
    public static final int resourceIdUpperV0 = 2131755170;
    public static final int resourceIdUpperV1 = 2131755235;
    public static final int resourceIdUpperV2 = 2131755358;
    public static final int resourceIdUpperV3 = 2131755418;
    public static final int resourceIdUpperV4 = 2131755478;
    public static final int resourceIdUpperV5 = 2131755541;
    public static final int resourceIdUpperW = 2131755089;
    public static final int resourceIdUpperW0 = 2131755171;
    public static final int resourceIdUpperW1 = 2131755236;
    public static final int resourceIdUpperW2 = 2131755359;
    public static final int resourceIdUpperW3 = 2131755419;
    public static final int resourceIdUpperW4 = 2131755479;
    public static final int resourceIdUpperW5 = 2131755542;
    public static final int resourceIdUpperX = 2131755090;
    public static final int resourceIdUpperX0 = 2131755172;
    public static final int resourceIdUpperX1 = 2131755237;
    public static final int resourceIdUpperX2 = 2131755360;
    public static final int resourceIdUpperX3 = 2131755421;
    public static final int resourceIdUpperX4 = 2131755480;
    public static final int resourceIdUpperX5 = 2131755543;
    public static final int resourceIdUpperY = 2131755091;
    /**
     * resourceIdUpperY0 jumps by 6 from resourceIdUpperX0, then resourceIdUpperZ0 follows at the
     * next integer.
     */
    public static final int resourceIdUpperY0 = 2131755178;
    public static final int resourceIdUpperY1 = 2131755238;
    public static final int resourceIdUpperY2 = 2131755361;
    public static final int resourceIdUpperY3 = 2131755422;
    public static final int resourceIdUpperY4 = 2131755481;
    public static final int resourceIdUpperY5 = 2131755544;
    /**
     * resourceIdUpperZ closes the unsuffixed Upper block at 2131755092. The next value in
     * ascending order is resourceIdLowerA0 at 2131755093, directly above it.
     */
    public static final int resourceIdUpperZ = 2131755092;
    public static final int resourceIdUpperZ0 = 2131755179;
    public static final int resourceIdUpperZ1 = 2131755239;
    public static final int resourceIdUpperZ2 = 2131755362;
    public static final int resourceIdUpperZ3 = 2131755423;
    public static final int resourceIdUpperZ4 = 2131755482;
    public static final int resourceIdUpperZ5 = 2131755545;
    /**
     * resourceIdLowerA is the smallest value in the class. Lower A to C take the consecutive
     * values 2131755009 to 2131755011, and then the sequence jumps.
     */
    public static final int resourceIdLowerA = 2131755009;
    public static final int resourceIdLowerA0 = 2131755093;
    public static final int resourceIdLowerA1 = 2131755180;
    public static final int resourceIdLowerA2 = 2131755240;
    public static final int resourceIdLowerA3 = 2131755363;
    public static final int resourceIdLowerA4 = 2131755424;
    public static final int resourceIdLowerA5 = 2131755483;
    /**
     * Every Lower letter, unlike the Upper ones, has a suffix-6 form, so each Lower group has
     * eight members. The Lower6 block spans 2131755548 to 2131755574.
     */
    public static final int resourceIdLowerA6 = 2131755548;
    public static final int resourceIdLowerB = 2131755010;
    public static final int resourceIdLowerB0 = 2131755094;
    public static final int resourceIdLowerB1 = 2131755181;
    public static final int resourceIdLowerB2 = 2131755241;
    public static final int resourceIdLowerB3 = 2131755364;
    public static final int resourceIdLowerB4 = 2131755425;
    public static final int resourceIdLowerB5 = 2131755484;
    public static final int resourceIdLowerB6 = 2131755549;
    public static final int resourceIdLowerC = 2131755011;
    public static final int resourceIdLowerC0 = 2131755095;
    public static final int resourceIdLowerC1 = 2131755182;
    public static final int resourceIdLowerC2 = 2131755242;
    public static final int resourceIdLowerC3 = 2131755365;
    public static final int resourceIdLowerC4 = 2131755426;
    public static final int resourceIdLowerC5 = 2131755487;
    public static final int resourceIdLowerC6 = 2131755550;
    /**
     * resourceIdLowerD jumps from 2131755011 to 2131755039. That leaves 27 values, 2131755012 to
     * 2131755038, unused by any constant here.
     */
    public static final int resourceIdLowerD = 2131755039;
    public static final int resourceIdLowerD0 = 2131755096;
    public static final int resourceIdLowerD1 = 2131755183;
    public static final int resourceIdLowerD2 = 2131755243;
    public static final int resourceIdLowerD3 = 2131755366;
    public static final int resourceIdLowerD4 = 2131755427;
    public static final int resourceIdLowerD5 = 2131755488;
    public static final int resourceIdLowerD6 = 2131755551;
    public static final int resourceIdLowerE = 2131755040;
    public static final int resourceIdLowerE0 = 2131755097;
    public static final int resourceIdLowerE1 = 2131755184;
    /**
     * resourceIdLowerE2 is 5 above resourceIdLowerD2, one of several holes in the Lower2 block,
     * which spans 2131755240 to 2131755280.
     */
    public static final int resourceIdLowerE2 = 2131755248;
    public static final int resourceIdLowerE3 = 2131755367;
    public static final int resourceIdLowerE4 = 2131755428;
    public static final int resourceIdLowerE5 = 2131755489;
    public static final int resourceIdLowerE6 = 2131755552;
    public static final int resourceIdLowerF = 2131755041;
    public static final int resourceIdLowerF0 = 2131755098;
    public static final int resourceIdLowerF1 = 2131755186;
    public static final int resourceIdLowerF2 = 2131755249;
    public static final int resourceIdLowerF3 = 2131755368;
    public static final int resourceIdLowerF4 = 2131755429;
    public static final int resourceIdLowerF5 = 2131755490;
    public static final int resourceIdLowerF6 = 2131755553;
    public static final int resourceIdLowerG = 2131755042;
    public static final int resourceIdLowerG0 = 2131755099;
    public static final int resourceIdLowerG1 = 2131755187;
    public static final int resourceIdLowerG2 = 2131755250;
    /**
     * resourceIdLowerG3 is 4 above resourceIdLowerF3. The Lower3 block spans 2131755363 to
     * 2131755393.
     */
    public static final int resourceIdLowerG3 = 2131755372;
    public static final int resourceIdLowerG4 = 2131755430;
    public static final int resourceIdLowerG5 = 2131755491;
    public static final int resourceIdLowerG6 = 2131755554;
    public static final int resourceIdLowerH = 2131755043;
    public static final int resourceIdLowerH0 = 2131755100;
    public static final int resourceIdLowerH1 = 2131755188;
    public static final int resourceIdLowerH2 = 2131755251;
    public static final int resourceIdLowerH3 = 2131755373;
    public static final int resourceIdLowerH4 = 2131755431;
    public static final int resourceIdLowerH5 = 2131755492;
    public static final int resourceIdLowerH6 = 2131755555;
    public static final int resourceIdLowerI = 2131755044;
    public static final int resourceIdLowerI0 = 2131755101;
    public static final int resourceIdLowerI1 = 2131755189;
    public static final int resourceIdLowerI2 = 2131755252;
    public static final int resourceIdLowerI3 = 2131755376;
    public static final int resourceIdLowerI4 = 2131755432;
    public static final int resourceIdLowerI5 = 2131755493;
    public static final int resourceIdLowerI6 = 2131755556;
    public static final int resourceIdLowerJ = 2131755045;
    public static final int resourceIdLowerJ0 = 2131755102;
    public static final int resourceIdLowerJ1 = 2131755190;
    public static final int resourceIdLowerJ2 = 2131755253;
    public static final int resourceIdLowerJ3 = 2131755377;
    public static final int resourceIdLowerJ4 = 2131755433;
    public static final int resourceIdLowerJ5 = 2131755494;
    public static final int resourceIdLowerJ6 = 2131755557;
    public static final int resourceIdLowerK = 2131755046;
    public static final int resourceIdLowerK0 = 2131755103;
    public static final int resourceIdLowerK1 = 2131755191;
    public static final int resourceIdLowerK2 = 2131755254;
    public static final int resourceIdLowerK3 = 2131755378;
    public static final int resourceIdLowerK4 = 2131755434;
    public static final int resourceIdLowerK5 = 2131755495;
    public static final int resourceIdLowerK6 = 2131755558;
    public static final int resourceIdLowerL = 2131755047;
    public static final int resourceIdLowerL0 = 2131755104;
    public static final int resourceIdLowerL1 = 2131755192;
    public static final int resourceIdLowerL2 = 2131755255;
    public static final int resourceIdLowerL3 = 2131755379;
    public static final int resourceIdLowerL4 = 2131755435;
    public static final int resourceIdLowerL5 = 2131755496;
    public static final int resourceIdLowerL6 = 2131755559;
    public static final int resourceIdLowerM = 2131755048;
    public static final int resourceIdLowerM0 = 2131755105;
    public static final int resourceIdLowerM1 = 2131755193;
    public static final int resourceIdLowerM2 = 2131755256;
    public static final int resourceIdLowerM3 = 2131755380;
    public static final int resourceIdLowerM4 = 2131755436;
    public static final int resourceIdLowerM5 = 2131755497;
    public static final int resourceIdLowerM6 = 2131755560;
    public static final int resourceIdLowerN = 2131755049;
    /**
     * resourceIdLowerN0 jumps by 8 from resourceIdLowerM0, after Lower A0 to M0 took the
     * consecutive values 2131755093 to 2131755105.
     */
    public static final int resourceIdLowerN0 = 2131755113;
    public static final int resourceIdLowerN1 = 2131755194;
    public static final int resourceIdLowerN2 = 2131755257;
    public static final int resourceIdLowerN3 = 2131755381;
    public static final int resourceIdLowerN4 = 2131755437;
    public static final int resourceIdLowerN5 = 2131755498;
    public static final int resourceIdLowerN6 = 2131755561;
    public static final int resourceIdLowerO = 2131755050;
    public static final int resourceIdLowerO0 = 2131755114;
    public static final int resourceIdLowerO1 = 2131755195;
    public static final int resourceIdLowerO2 = 2131755260;
    public static final int resourceIdLowerO3 = 2131755382;
    public static final int resourceIdLowerO4 = 2131755438;
    public static final int resourceIdLowerO5 = 2131755500;
    public static final int resourceIdLowerO6 = 2131755562;
    public static final int resourceIdLowerP = 2131755051;
    public static final int resourceIdLowerP0 = 2131755115;
    public static final int resourceIdLowerP1 = 2131755196;
    public static final int resourceIdLowerP2 = 2131755261;
    public static final int resourceIdLowerP3 = 2131755383;
    public static final int resourceIdLowerP4 = 2131755439;
    public static final int resourceIdLowerP5 = 2131755501;
    public static final int resourceIdLowerP6 = 2131755563;
    public static final int resourceIdLowerQ = 2131755052;
    public static final int resourceIdLowerQ0 = 2131755116;
    public static final int resourceIdLowerQ1 = 2131755198;
    public static final int resourceIdLowerQ2 = 2131755262;
    public static final int resourceIdLowerQ3 = 2131755384;
    public static final int resourceIdLowerQ4 = 2131755440;
    public static final int resourceIdLowerQ5 = 2131755504;
    public static final int resourceIdLowerQ6 = 2131755564;
    public static final int resourceIdLowerR = 2131755053;
    public static final int resourceIdLowerR0 = 2131755117;
    public static final int resourceIdLowerR1 = 2131755199;
    public static final int resourceIdLowerR2 = 2131755263;
    public static final int resourceIdLowerR3 = 2131755385;
    /**
     * resourceIdLowerR4 is 3 above resourceIdLowerQ4. The Lower4 block spans 2131755424 to
     * 2131755452.
     */
    public static final int resourceIdLowerR4 = 2131755443;
    public static final int resourceIdLowerR5 = 2131755505;
    public static final int resourceIdLowerR6 = 2131755565;
    public static final int resourceIdLowerS = 2131755054;
    public static final int resourceIdLowerS0 = 2131755118;
    public static final int resourceIdLowerS1 = 2131755200;
    public static final int resourceIdLowerS2 = 2131755264;
    public static final int resourceIdLowerS3 = 2131755386;
    public static final int resourceIdLowerS4 = 2131755444;
    public static final int resourceIdLowerS5 = 2131755506;
    public static final int resourceIdLowerS6 = 2131755566;
    public static final int resourceIdLowerT = 2131755056;
    public static final int resourceIdLowerT0 = 2131755119;
    public static final int resourceIdLowerT1 = 2131755201;
    /**
     * resourceIdLowerT2 jumps by 10 from resourceIdLowerS2, the largest step inside the Lower2
     * block.
     */
    public static final int resourceIdLowerT2 = 2131755274;
    public static final int resourceIdLowerT3 = 2131755387;
    public static final int resourceIdLowerT4 = 2131755445;
    public static final int resourceIdLowerT5 = 2131755507;
    public static final int resourceIdLowerT6 = 2131755567;
    public static final int resourceIdLowerU = 2131755057;
    public static final int resourceIdLowerU0 = 2131755120;
    public static final int resourceIdLowerU1 = 2131755202;
    public static final int resourceIdLowerU2 = 2131755275;
    public static final int resourceIdLowerU3 = 2131755388;
    public static final int resourceIdLowerU4 = 2131755446;
    public static final int resourceIdLowerU5 = 2131755508;
    /**
     * resourceIdLowerU6 is 2 above resourceIdLowerT6, leaving 2131755568 as the only hole in the
     * Lower6 block.
     */
    public static final int resourceIdLowerU6 = 2131755569;
    public static final int resourceIdLowerV = 2131755058;
    public static final int resourceIdLowerV0 = 2131755121;
    public static final int resourceIdLowerV1 = 2131755203;
    public static final int resourceIdLowerV2 = 2131755276;
    public static final int resourceIdLowerV3 = 2131755389;
    public static final int resourceIdLowerV4 = 2131755448;
    public static final int resourceIdLowerV5 = 2131755509;
    public static final int resourceIdLowerV6 = 2131755570;
    public static final int resourceIdLowerW = 2131755059;
    /**
     * resourceIdLowerW0 is 3 above resourceIdLowerV0, and the Lower0 block later jumps by 19 to
     * resourceIdLowerZ0.
     */
    public static final int resourceIdLowerW0 = 2131755124;
    public static final int resourceIdLowerW1 = 2131755204;
    public static final int resourceIdLowerW2 = 2131755277;
    public static final int resourceIdLowerW3 = 2131755390;
    public static final int resourceIdLowerW4 = 2131755449;
    public static final int resourceIdLowerW5 = 2131755510;
    public static final int resourceIdLowerW6 = 2131755571;
    public static final int resourceIdLowerX = 2131755060;
    public static final int resourceIdLowerX0 = 2131755125;
    public static final int resourceIdLowerX1 = 2131755205;
    public static final int resourceIdLowerX2 = 2131755278;
    public static final int resourceIdLowerX3 = 2131755391;
    public static final int resourceIdLowerX4 = 2131755450;
    public static final int resourceIdLowerX5 = 2131755511;
    public static final int resourceIdLowerX6 = 2131755572;
    public static final int resourceIdLowerY = 2131755061;
    public static final int resourceIdLowerY0 = 2131755127;
    public static final int resourceIdLowerY1 = 2131755206;
    public static final int resourceIdLowerY2 = 2131755279;
    public static final int resourceIdLowerY3 = 2131755392;
    public static final int resourceIdLowerY4 = 2131755451;
    public static final int resourceIdLowerY5 = 2131755512;
    public static final int resourceIdLowerY6 = 2131755573;
    /**
     * resourceIdLowerZ closes the unsuffixed Lower block at 2131755065, one below
     * resourceIdUpperA.
     */
    public static final int resourceIdLowerZ = 2131755065;
    /**
     * resourceIdLowerZ0 at 2131755146 is the last of the Lower0 block and sits directly below
     * resourceIdUpperA0 at 2131755147.
     */
    public static final int resourceIdLowerZ0 = 2131755146;
    public static final int resourceIdLowerZ1 = 2131755207;
    public static final int resourceIdLowerZ2 = 2131755280;
    public static final int resourceIdLowerZ3 = 2131755393;
    public static final int resourceIdLowerZ4 = 2131755452;
    public static final int resourceIdLowerZ5 = 2131755513;
    /**
     * resourceIdLowerZ6 at 2131755574 is directly below resourceIdUpperA6 at 2131755575. For every
     * suffix, including none, the Lower Z constant sits exactly one below the matching Upper A
     * constant. A new constant placed between them would therefore need a value that another name
     * already holds.
     */
    public static final int resourceIdLowerZ6 = 2131755574;
}
