/*
 * Builds, once at class initialization, a fixed set of FieldDescriptor objects, each made from one
 * int resource id, and hands them out by name. The ids come from two sources. Constants in
 * ResourceIds back private descriptors that outside code reaches only through final getters on the
 * single INSTANCE. The app's generated R.string and R.plurals ids back public static descriptors
 * that callers read directly. Nothing maps an id back to a descriptor at run time, so a caller
 * must know which field or getter it wants. Every descriptor is static final, so all callers share
 * the same objects for as long as the class stays loaded.
 */
package app.extensions;

import app.descriptors.FieldDescriptor;
import app.resources.ResourceIds;
import com.dradedex.bookbuddy.R;

/** Registry of field descriptors for resource ids. */
public final class FieldRegistry {
    /**
     * Sole instance, through which callers reach the ResourceIds-backed descriptors, since those
     * are exposed by instance getters rather than static ones. It is declared before every
     * descriptor field, and Java runs static initializers in textual order, so it is created while
     * those fields are still null. That is harmless only because the constructor touches none of
     * them and each getter reads its field at call time, after class initialization has finished.
     */
    public static final FieldRegistry INSTANCE = new FieldRegistry();
    /**
     * Private and empty, so no second instance can be made and building INSTANCE never reads a
     * descriptor field early. Any code added here that read a static descriptor would see null,
     * because every such field is declared below INSTANCE and is assigned after this constructor
     * runs.
     */
    private FieldRegistry() {}

    /**
     * The ResourceIds-backed descriptors start here. Each is built once, is private, and outside
     * this class is reachable only through a getter with the matching name. A field name does not
     * reliably show which constant it wraps. This one wraps resourceIdLowerU6 and the next wraps
     * resourceIdUpperN3, yet neither name records whether the Lower or the Upper constant was
     * used. Read the initializer, not the name, before swapping one descriptor for another.
     */
    private static final FieldDescriptor descriptorU6 = new FieldDescriptor(ResourceIds.resourceIdLowerU6);
    private static final FieldDescriptor descriptorN3 = new FieldDescriptor(ResourceIds.resourceIdUpperN3);
    private static final FieldDescriptor descriptorD6 = new FieldDescriptor(ResourceIds.resourceIdLowerD6);
    private static final FieldDescriptor descriptorO3 = new FieldDescriptor(ResourceIds.resourceIdUpperO3);
    private static final FieldDescriptor descriptorU1 = new FieldDescriptor(ResourceIds.resourceIdUpperU1);
    private static final FieldDescriptor descriptorP3 = new FieldDescriptor(ResourceIds.resourceIdUpperP3);
    private static final FieldDescriptor descriptorW0 = new FieldDescriptor(ResourceIds.resourceIdLowerW0);
    private static final FieldDescriptor descriptorQ3 = new FieldDescriptor(ResourceIds.resourceIdUpperQ3);
    private static final FieldDescriptor descriptorT1 = new FieldDescriptor(ResourceIds.resourceIdUpperT1);
    private static final FieldDescriptor descriptorR3 = new FieldDescriptor(ResourceIds.resourceIdUpperR3);
    private static final FieldDescriptor descriptorU = new FieldDescriptor(ResourceIds.resourceIdLowerU);
    private static final FieldDescriptor descriptorZ5 = new FieldDescriptor(ResourceIds.resourceIdLowerZ5);
    private static final FieldDescriptor descriptorP2 = new FieldDescriptor(ResourceIds.resourceIdLowerP2);
    private static final FieldDescriptor descriptorA6 = new FieldDescriptor(ResourceIds.resourceIdUpperA6);
    private static final FieldDescriptor descriptorZ6 = new FieldDescriptor(ResourceIds.resourceIdLowerZ6);
    private static final FieldDescriptor descriptorW1 = new FieldDescriptor(ResourceIds.resourceIdUpperW1);
    private static final FieldDescriptor descriptorS3 = new FieldDescriptor(ResourceIds.resourceIdLowerS3);
    /**
     * Its name ends in 32, but it wraps resourceIdLowerP3, while descriptorP3 wraps
     * resourceIdUpperP3. Where two constants share a letter and a digit, the later field gets an
     * extra trailing 2 whatever its case, so the suffix tells the two apart but says nothing about
     * Lower or Upper.
     */
    private static final FieldDescriptor descriptorP32 = new FieldDescriptor(ResourceIds.resourceIdLowerP3);
    private static final FieldDescriptor descriptorN0 = new FieldDescriptor(ResourceIds.resourceIdUpperN0);
    private static final FieldDescriptor descriptorX3 = new FieldDescriptor(ResourceIds.resourceIdUpperX3);
    private static final FieldDescriptor descriptorY4 = new FieldDescriptor(ResourceIds.resourceIdUpperY4);
    private static final FieldDescriptor descriptorL3 = new FieldDescriptor(ResourceIds.resourceIdUpperL3);
    private static final FieldDescriptor descriptorZ1 = new FieldDescriptor(ResourceIds.resourceIdLowerZ1);
    private static final FieldDescriptor descriptorQ6 = new FieldDescriptor(ResourceIds.resourceIdLowerQ6);
    private static final FieldDescriptor descriptorE5 = new FieldDescriptor(ResourceIds.resourceIdLowerE5);
    private static final FieldDescriptor descriptorX1 = new FieldDescriptor(ResourceIds.resourceIdUpperX1);
    private static final FieldDescriptor descriptorB3 = new FieldDescriptor(ResourceIds.resourceIdUpperB3);
    private static final FieldDescriptor descriptorP1 = new FieldDescriptor(ResourceIds.resourceIdLowerP1);
    private static final FieldDescriptor descriptorF4 = new FieldDescriptor(ResourceIds.resourceIdUpperF4);
    private static final FieldDescriptor descriptorG2 = new FieldDescriptor(ResourceIds.resourceIdLowerG2);
    private static final FieldDescriptor descriptorK5 = new FieldDescriptor(ResourceIds.resourceIdLowerK5);
    private static final FieldDescriptor descriptorJ1 = new FieldDescriptor(ResourceIds.resourceIdLowerJ1);
    private static final FieldDescriptor descriptorJ = new FieldDescriptor(ResourceIds.resourceIdLowerJ);
    private static final FieldDescriptor descriptorD3 = new FieldDescriptor(ResourceIds.resourceIdLowerD3);
    private static final FieldDescriptor descriptorX4 = new FieldDescriptor(ResourceIds.resourceIdLowerX4);
    private static final FieldDescriptor descriptorE4 = new FieldDescriptor(ResourceIds.resourceIdUpperE4);
    private static final FieldDescriptor descriptorH2 = new FieldDescriptor(ResourceIds.resourceIdLowerH2);
    /**
     * Named U2 but wraps the bare-letter resourceIdUpperU, while descriptorU wraps
     * resourceIdLowerU. Here the digit only separates two field names and is not part of the id's
     * name. resourceIdUpperU2 is held by descriptorU22 and resourceIdLowerU2 by descriptorU222,
     * both further down.
     */
    private static final FieldDescriptor descriptorU2 = new FieldDescriptor(ResourceIds.resourceIdUpperU);
    private static final FieldDescriptor descriptorQ1 = new FieldDescriptor(ResourceIds.resourceIdLowerQ1);
    private static final FieldDescriptor descriptorO = new FieldDescriptor(ResourceIds.resourceIdLowerO);
    private static final FieldDescriptor descriptorB6 = new FieldDescriptor(ResourceIds.resourceIdLowerB6);
    private static final FieldDescriptor descriptorU5 = new FieldDescriptor(ResourceIds.resourceIdUpperU5);
    private static final FieldDescriptor descriptorN = new FieldDescriptor(ResourceIds.resourceIdUpperN);
    private static final FieldDescriptor descriptorE1 = new FieldDescriptor(ResourceIds.resourceIdLowerE1);
    private static final FieldDescriptor descriptorK3 = new FieldDescriptor(ResourceIds.resourceIdUpperK3);
    private static final FieldDescriptor descriptorB4 = new FieldDescriptor(ResourceIds.resourceIdUpperB4);
    private static final FieldDescriptor descriptorU0 = new FieldDescriptor(ResourceIds.resourceIdUpperU0);
    private static final FieldDescriptor descriptorH6 = new FieldDescriptor(ResourceIds.resourceIdLowerH6);
    private static final FieldDescriptor descriptorM0 = new FieldDescriptor(ResourceIds.resourceIdLowerM0);
    private static final FieldDescriptor descriptorG4 = new FieldDescriptor(ResourceIds.resourceIdLowerG4);
    private static final FieldDescriptor descriptorP5 = new FieldDescriptor(ResourceIds.resourceIdUpperP5);
    private static final FieldDescriptor descriptorE6 = new FieldDescriptor(ResourceIds.resourceIdUpperE6);
    /**
     * Wraps resourceIdLowerE4, whereas descriptorE4 wraps resourceIdUpperE4. The trailing 2 only
     * marks the second field of the pair, so which case it holds cannot be read from the suffix.
     */
    private static final FieldDescriptor descriptorE42 = new FieldDescriptor(ResourceIds.resourceIdLowerE4);
    private static final FieldDescriptor descriptorG5 = new FieldDescriptor(ResourceIds.resourceIdUpperG5);
    private static final FieldDescriptor descriptorK1 = new FieldDescriptor(ResourceIds.resourceIdUpperK1);
    private static final FieldDescriptor descriptorR6 = new FieldDescriptor(ResourceIds.resourceIdLowerR6);
    private static final FieldDescriptor descriptorA = new FieldDescriptor(ResourceIds.resourceIdLowerA);
    private static final FieldDescriptor descriptorB = new FieldDescriptor(ResourceIds.resourceIdLowerB);
    /**
     * Wraps resourceIdUpperH6, the reverse of the E4 pair. Here the plain descriptorH6 holds the
     * Lower constant and this suffixed field holds the Upper one.
     */
    private static final FieldDescriptor descriptorH62 = new FieldDescriptor(ResourceIds.resourceIdUpperH6);
    private static final FieldDescriptor descriptorZ3 = new FieldDescriptor(ResourceIds.resourceIdLowerZ3);
    private static final FieldDescriptor descriptorL1 = new FieldDescriptor(ResourceIds.resourceIdUpperL1);
    private static final FieldDescriptor descriptorT6 = new FieldDescriptor(ResourceIds.resourceIdLowerT6);
    private static final FieldDescriptor descriptorD4 = new FieldDescriptor(ResourceIds.resourceIdUpperD4);
    /**
     * Wraps resourceIdUpperD3, while descriptorD3 wraps resourceIdLowerD3. This follows the H6
     * pattern: plain name for Lower, trailing 2 for Upper.
     */
    private static final FieldDescriptor descriptorD32 = new FieldDescriptor(ResourceIds.resourceIdUpperD3);
    /**
     * Wraps resourceIdUpperM0, while descriptorM0 wraps resourceIdLowerM0. The bare descriptorM2
     * further down wraps resourceIdLowerM and has nothing to do with this M0 pair, despite its
     * digit.
     */
    private static final FieldDescriptor descriptorM02 = new FieldDescriptor(ResourceIds.resourceIdUpperM0);
    private static final FieldDescriptor descriptorB0 = new FieldDescriptor(ResourceIds.resourceIdLowerB0);
    private static final FieldDescriptor descriptorF0 = new FieldDescriptor(ResourceIds.resourceIdLowerF0);
    private static final FieldDescriptor descriptorL0 = new FieldDescriptor(ResourceIds.resourceIdLowerL0);
    private static final FieldDescriptor descriptorV2 = new FieldDescriptor(ResourceIds.resourceIdLowerV2);
    private static final FieldDescriptor descriptorS2 = new FieldDescriptor(ResourceIds.resourceIdLowerS2);
    private static final FieldDescriptor descriptorK0 = new FieldDescriptor(ResourceIds.resourceIdLowerK0);
    private static final FieldDescriptor descriptorM3 = new FieldDescriptor(ResourceIds.resourceIdUpperM3);
    private static final FieldDescriptor descriptorS0 = new FieldDescriptor(ResourceIds.resourceIdLowerS0);
    private static final FieldDescriptor descriptorX2 = new FieldDescriptor(ResourceIds.resourceIdLowerX2);
    private static final FieldDescriptor descriptorB1 = new FieldDescriptor(ResourceIds.resourceIdLowerB1);
    private static final FieldDescriptor descriptorD1 = new FieldDescriptor(ResourceIds.resourceIdLowerD1);
    private static final FieldDescriptor descriptorN4 = new FieldDescriptor(ResourceIds.resourceIdUpperN4);
    /**
     * Wraps resourceIdUpperD6 and pairs with descriptorD6, which wraps resourceIdLowerD6.
     */
    private static final FieldDescriptor descriptorD62 = new FieldDescriptor(ResourceIds.resourceIdUpperD6);
    private static final FieldDescriptor descriptorK4 = new FieldDescriptor(ResourceIds.resourceIdUpperK4);
    private static final FieldDescriptor descriptorL4 = new FieldDescriptor(ResourceIds.resourceIdUpperL4);
    private static final FieldDescriptor descriptorC0 = new FieldDescriptor(ResourceIds.resourceIdLowerC0);
    private static final FieldDescriptor descriptorA0 = new FieldDescriptor(ResourceIds.resourceIdLowerA0);
    private static final FieldDescriptor descriptorI5 = new FieldDescriptor(ResourceIds.resourceIdLowerI5);
    private static final FieldDescriptor descriptorH4 = new FieldDescriptor(ResourceIds.resourceIdUpperH4);
    /**
     * Wraps resourceIdLowerE6 and pairs with descriptorE6, which wraps resourceIdUpperE6. That is
     * the opposite assignment from the D6 pair just above.
     */
    private static final FieldDescriptor descriptorE62 = new FieldDescriptor(ResourceIds.resourceIdLowerE6);
    private static final FieldDescriptor descriptorC4 = new FieldDescriptor(ResourceIds.resourceIdLowerC4);
    private static final FieldDescriptor descriptorP4 = new FieldDescriptor(ResourceIds.resourceIdLowerP4);
    private static final FieldDescriptor descriptorO4 = new FieldDescriptor(ResourceIds.resourceIdLowerO4);
    /**
     * Wraps resourceIdUpperZ3, while the plain descriptorZ3 holds resourceIdLowerZ3.
     */
    private static final FieldDescriptor descriptorZ32 = new FieldDescriptor(ResourceIds.resourceIdUpperZ3);
    private static final FieldDescriptor descriptorA4 = new FieldDescriptor(ResourceIds.resourceIdLowerA4);
    private static final FieldDescriptor descriptorR1 = new FieldDescriptor(ResourceIds.resourceIdLowerR1);
    private static final FieldDescriptor descriptorJ0 = new FieldDescriptor(ResourceIds.resourceIdLowerJ0);
    /**
     * Wraps resourceIdLowerH4, while the plain descriptorH4 holds resourceIdUpperH4.
     */
    private static final FieldDescriptor descriptorH42 = new FieldDescriptor(ResourceIds.resourceIdLowerH4);
    private static final FieldDescriptor descriptorY = new FieldDescriptor(ResourceIds.resourceIdUpperY);
    private static final FieldDescriptor descriptorX = new FieldDescriptor(ResourceIds.resourceIdUpperX);
    private static final FieldDescriptor descriptorK2 = new FieldDescriptor(ResourceIds.resourceIdLowerK2);
    private static final FieldDescriptor descriptorV1 = new FieldDescriptor(ResourceIds.resourceIdLowerV1);
    private static final FieldDescriptor descriptorH3 = new FieldDescriptor(ResourceIds.resourceIdLowerH3);
    /**
     * Wraps resourceIdUpperP4, while descriptorP4 holds resourceIdLowerP4. So getDescriptorP42
     * returns the descriptor over the Upper constant and getDescriptorP4 the one over the Lower
     * constant.
     */
    private static final FieldDescriptor descriptorP42 = new FieldDescriptor(ResourceIds.resourceIdUpperP4);
    private static final FieldDescriptor descriptorG6 = new FieldDescriptor(ResourceIds.resourceIdUpperG6);
    /**
     * Wraps resourceIdLowerG5, while the plain descriptorG5 holds resourceIdUpperG5.
     */
    private static final FieldDescriptor descriptorG52 = new FieldDescriptor(ResourceIds.resourceIdLowerG5);
    private static final FieldDescriptor descriptorG0 = new FieldDescriptor(ResourceIds.resourceIdLowerG0);
    private static final FieldDescriptor descriptorI1 = new FieldDescriptor(ResourceIds.resourceIdLowerI1);
    private static final FieldDescriptor descriptorH1 = new FieldDescriptor(ResourceIds.resourceIdLowerH1);
    private static final FieldDescriptor descriptorG1 = new FieldDescriptor(ResourceIds.resourceIdLowerG1);
    private static final FieldDescriptor descriptorO0 = new FieldDescriptor(ResourceIds.resourceIdLowerO0);
    private static final FieldDescriptor descriptorW3 = new FieldDescriptor(ResourceIds.resourceIdUpperW3);
    private static final FieldDescriptor descriptorJ2 = new FieldDescriptor(ResourceIds.resourceIdLowerJ2);
    private static final FieldDescriptor descriptorV3 = new FieldDescriptor(ResourceIds.resourceIdUpperV3);
    private static final FieldDescriptor descriptorN1 = new FieldDescriptor(ResourceIds.resourceIdLowerN1);
    private static final FieldDescriptor descriptorS = new FieldDescriptor(ResourceIds.resourceIdLowerS);
    private static final FieldDescriptor descriptorU3 = new FieldDescriptor(ResourceIds.resourceIdUpperU3);
    private static final FieldDescriptor descriptorC1 = new FieldDescriptor(ResourceIds.resourceIdLowerC1);
    private static final FieldDescriptor descriptorY0 = new FieldDescriptor(ResourceIds.resourceIdUpperY0);
    private static final FieldDescriptor descriptorC2 = new FieldDescriptor(ResourceIds.resourceIdUpperC2);
    /**
     * Wraps resourceIdLowerU3, while the plain descriptorU3 holds resourceIdUpperU3.
     */
    private static final FieldDescriptor descriptorU32 = new FieldDescriptor(ResourceIds.resourceIdLowerU3);
    /**
     * Wraps resourceIdUpperV2 and pairs with descriptorV2 over resourceIdLowerV2. The bare
     * resourceIdLowerV sits in yet another field, descriptorV222.
     */
    private static final FieldDescriptor descriptorV22 = new FieldDescriptor(ResourceIds.resourceIdUpperV2);
    private static final FieldDescriptor descriptorM5 = new FieldDescriptor(ResourceIds.resourceIdLowerM5);
    private static final FieldDescriptor descriptorY3 = new FieldDescriptor(ResourceIds.resourceIdLowerY3);
    private static final FieldDescriptor descriptorY6 = new FieldDescriptor(ResourceIds.resourceIdLowerY6);
    private static final FieldDescriptor descriptorS1 = new FieldDescriptor(ResourceIds.resourceIdUpperS1);
    private static final FieldDescriptor descriptorT3 = new FieldDescriptor(ResourceIds.resourceIdLowerT3);
    private static final FieldDescriptor descriptorD0 = new FieldDescriptor(ResourceIds.resourceIdUpperD0);
    private static final FieldDescriptor descriptorX5 = new FieldDescriptor(ResourceIds.resourceIdUpperX5);
    private static final FieldDescriptor descriptorL = new FieldDescriptor(ResourceIds.resourceIdUpperL);
    /**
     * Wraps resourceIdLowerA6, while the plain descriptorA6 holds resourceIdUpperA6.
     */
    private static final FieldDescriptor descriptorA62 = new FieldDescriptor(ResourceIds.resourceIdLowerA6);
    private static final FieldDescriptor descriptorS4 = new FieldDescriptor(ResourceIds.resourceIdUpperS4);
    /**
     * Wraps resourceIdUpperC0, while the plain descriptorC0 holds resourceIdLowerC0.
     */
    private static final FieldDescriptor descriptorC02 = new FieldDescriptor(ResourceIds.resourceIdUpperC0);
    private static final FieldDescriptor descriptorW5 = new FieldDescriptor(ResourceIds.resourceIdUpperW5);
    private static final FieldDescriptor descriptorK = new FieldDescriptor(ResourceIds.resourceIdUpperK);
    /**
     * Wraps resourceIdUpperY3, while the plain descriptorY3 holds resourceIdLowerY3.
     */
    private static final FieldDescriptor descriptorY32 = new FieldDescriptor(ResourceIds.resourceIdUpperY3);
    private static final FieldDescriptor descriptorR4 = new FieldDescriptor(ResourceIds.resourceIdUpperR4);
    private static final FieldDescriptor descriptorA2 = new FieldDescriptor(ResourceIds.resourceIdUpperA2);
    private static final FieldDescriptor descriptorE0 = new FieldDescriptor(ResourceIds.resourceIdUpperE0);
    private static final FieldDescriptor descriptorW2 = new FieldDescriptor(ResourceIds.resourceIdLowerW2);
    private static final FieldDescriptor descriptorI0 = new FieldDescriptor(ResourceIds.resourceIdUpperI0);
    private static final FieldDescriptor descriptorG02 = new FieldDescriptor(ResourceIds.resourceIdUpperG0);
    private static final FieldDescriptor descriptorH0 = new FieldDescriptor(ResourceIds.resourceIdUpperH0);
    private static final FieldDescriptor descriptorJ02 = new FieldDescriptor(ResourceIds.resourceIdUpperJ0);
    private static final FieldDescriptor descriptorL02 = new FieldDescriptor(ResourceIds.resourceIdUpperL0);
    private static final FieldDescriptor descriptorK02 = new FieldDescriptor(ResourceIds.resourceIdUpperK0);
    private static final FieldDescriptor descriptorX22 = new FieldDescriptor(ResourceIds.resourceIdUpperX2);
    private static final FieldDescriptor descriptorW22 = new FieldDescriptor(ResourceIds.resourceIdUpperW2);
    private static final FieldDescriptor descriptorM1 = new FieldDescriptor(ResourceIds.resourceIdUpperM1);
    private static final FieldDescriptor descriptorQ4 = new FieldDescriptor(ResourceIds.resourceIdUpperQ4);
    private static final FieldDescriptor descriptorV5 = new FieldDescriptor(ResourceIds.resourceIdUpperV5);
    private static final FieldDescriptor descriptorY5 = new FieldDescriptor(ResourceIds.resourceIdUpperY5);
    /**
     * Named J22 but wraps the bare-letter resourceIdUpperJ, not a J2 constant. descriptorJ wraps
     * resourceIdLowerJ, descriptorJ2 wraps resourceIdLowerJ2 and descriptorJ222 wraps
     * resourceIdUpperJ2. Going by the names alone would pick the wrong id here.
     */
    private static final FieldDescriptor descriptorJ22 = new FieldDescriptor(ResourceIds.resourceIdUpperJ);
    private static final FieldDescriptor descriptorM = new FieldDescriptor(ResourceIds.resourceIdUpperM);
    private static final FieldDescriptor descriptorF5 = new FieldDescriptor(ResourceIds.resourceIdUpperF5);
    /**
     * Wraps resourceIdUpperJ1, while the plain descriptorJ1 holds resourceIdLowerJ1.
     */
    private static final FieldDescriptor descriptorJ12 = new FieldDescriptor(ResourceIds.resourceIdUpperJ1);
    private static final FieldDescriptor descriptorS02 = new FieldDescriptor(ResourceIds.resourceIdUpperS0);
    private static final FieldDescriptor descriptorT0 = new FieldDescriptor(ResourceIds.resourceIdUpperT0);
    private static final FieldDescriptor descriptorV0 = new FieldDescriptor(ResourceIds.resourceIdUpperV0);
    private static final FieldDescriptor descriptorW02 = new FieldDescriptor(ResourceIds.resourceIdUpperW0);
    private static final FieldDescriptor descriptorT4 = new FieldDescriptor(ResourceIds.resourceIdLowerT4);
    private static final FieldDescriptor descriptorX6 = new FieldDescriptor(ResourceIds.resourceIdLowerX6);
    private static final FieldDescriptor descriptorE02 = new FieldDescriptor(ResourceIds.resourceIdLowerE0);
    private static final FieldDescriptor descriptorO5 = new FieldDescriptor(ResourceIds.resourceIdLowerO5);
    private static final FieldDescriptor descriptorN32 = new FieldDescriptor(ResourceIds.resourceIdLowerN3);
    private static final FieldDescriptor descriptorS22 = new FieldDescriptor(ResourceIds.resourceIdUpperS2);
    private static final FieldDescriptor descriptorR2 = new FieldDescriptor(ResourceIds.resourceIdUpperR2);
    private static final FieldDescriptor descriptorE3 = new FieldDescriptor(ResourceIds.resourceIdLowerE3);
    private static final FieldDescriptor descriptorT = new FieldDescriptor(ResourceIds.resourceIdLowerT);
    private static final FieldDescriptor descriptorO52 = new FieldDescriptor(ResourceIds.resourceIdUpperO5);
    private static final FieldDescriptor descriptorZ2 = new FieldDescriptor(ResourceIds.resourceIdUpperZ2);
    private static final FieldDescriptor descriptorI02 = new FieldDescriptor(ResourceIds.resourceIdLowerI0);
    private static final FieldDescriptor descriptorF42 = new FieldDescriptor(ResourceIds.resourceIdLowerF4);
    private static final FieldDescriptor descriptorY2 = new FieldDescriptor(ResourceIds.resourceIdUpperY2);
    private static final FieldDescriptor descriptorO42 = new FieldDescriptor(ResourceIds.resourceIdUpperO4);
    private static final FieldDescriptor descriptorA3 = new FieldDescriptor(ResourceIds.resourceIdLowerA3);
    private static final FieldDescriptor descriptorU22 = new FieldDescriptor(ResourceIds.resourceIdUpperU2);
    private static final FieldDescriptor descriptorI2 = new FieldDescriptor(ResourceIds.resourceIdLowerI2);
    private static final FieldDescriptor descriptorX0 = new FieldDescriptor(ResourceIds.resourceIdUpperX0);
    private static final FieldDescriptor descriptorY42 = new FieldDescriptor(ResourceIds.resourceIdLowerY4);
    private static final FieldDescriptor descriptorN2 = new FieldDescriptor(ResourceIds.resourceIdUpperN2);
    /**
     * Named M2 but wraps the bare-letter resourceIdLowerM. resourceIdLowerM2 is held by
     * descriptorM22, resourceIdUpperM2 by descriptorM222, and descriptorM wraps resourceIdUpperM.
     */
    private static final FieldDescriptor descriptorM2 = new FieldDescriptor(ResourceIds.resourceIdLowerM);
    /**
     * Named N22 but wraps the bare-letter resourceIdLowerN. The N family is spread out as follows:
     * descriptorN over resourceIdUpperN, descriptorN2 over resourceIdUpperN2, this field over
     * resourceIdLowerN, and descriptorN222 over resourceIdLowerN2.
     */
    private static final FieldDescriptor descriptorN22 = new FieldDescriptor(ResourceIds.resourceIdLowerN);
    /**
     * Wraps resourceIdUpperR1, while the plain descriptorR1 holds resourceIdLowerR1.
     */
    private static final FieldDescriptor descriptorR12 = new FieldDescriptor(ResourceIds.resourceIdUpperR1);
    private static final FieldDescriptor descriptorN5 = new FieldDescriptor(ResourceIds.resourceIdLowerN5);
    private static final FieldDescriptor descriptorN52 = new FieldDescriptor(ResourceIds.resourceIdUpperN5);
    private static final FieldDescriptor descriptorE = new FieldDescriptor(ResourceIds.resourceIdLowerE);
    private static final FieldDescriptor descriptorW4 = new FieldDescriptor(ResourceIds.resourceIdUpperW4);
    private static final FieldDescriptor descriptorQ12 = new FieldDescriptor(ResourceIds.resourceIdUpperQ1);
    private static final FieldDescriptor descriptorR42 = new FieldDescriptor(ResourceIds.resourceIdLowerR4);
    private static final FieldDescriptor descriptorQ32 = new FieldDescriptor(ResourceIds.resourceIdLowerQ3);
    private static final FieldDescriptor descriptorB5 = new FieldDescriptor(ResourceIds.resourceIdLowerB5);
    private static final FieldDescriptor descriptorA32 = new FieldDescriptor(ResourceIds.resourceIdUpperA3);
    private static final FieldDescriptor descriptorS6 = new FieldDescriptor(ResourceIds.resourceIdLowerS6);
    private static final FieldDescriptor descriptorT12 = new FieldDescriptor(ResourceIds.resourceIdLowerT1);
    private static final FieldDescriptor descriptorV32 = new FieldDescriptor(ResourceIds.resourceIdLowerV3);
    private static final FieldDescriptor descriptorA5 = new FieldDescriptor(ResourceIds.resourceIdLowerA5);
    private static final FieldDescriptor descriptorP0 = new FieldDescriptor(ResourceIds.resourceIdLowerP0);
    private static final FieldDescriptor descriptorX32 = new FieldDescriptor(ResourceIds.resourceIdLowerX3);
    private static final FieldDescriptor descriptorC42 = new FieldDescriptor(ResourceIds.resourceIdUpperC4);
    private static final FieldDescriptor descriptorV52 = new FieldDescriptor(ResourceIds.resourceIdLowerV5);
    private static final FieldDescriptor descriptorR32 = new FieldDescriptor(ResourceIds.resourceIdLowerR3);
    private static final FieldDescriptor descriptorM6 = new FieldDescriptor(ResourceIds.resourceIdLowerM6);
    private static final FieldDescriptor descriptorZ4 = new FieldDescriptor(ResourceIds.resourceIdLowerZ4);
    private static final FieldDescriptor descriptorZ52 = new FieldDescriptor(ResourceIds.resourceIdUpperZ5);
    private static final FieldDescriptor descriptorC6 = new FieldDescriptor(ResourceIds.resourceIdUpperC6);
    private static final FieldDescriptor descriptorV = new FieldDescriptor(ResourceIds.resourceIdUpperV);
    private static final FieldDescriptor descriptorI3 = new FieldDescriptor(ResourceIds.resourceIdLowerI3);
    private static final FieldDescriptor descriptorG = new FieldDescriptor(ResourceIds.resourceIdLowerG);
    private static final FieldDescriptor descriptorJ5 = new FieldDescriptor(ResourceIds.resourceIdUpperJ5);
    private static final FieldDescriptor descriptorP12 = new FieldDescriptor(ResourceIds.resourceIdUpperP1);
    private static final FieldDescriptor descriptorF52 = new FieldDescriptor(ResourceIds.resourceIdLowerF5);
    private static final FieldDescriptor descriptorG42 = new FieldDescriptor(ResourceIds.resourceIdUpperG4);
    private static final FieldDescriptor descriptorB2 = new FieldDescriptor(ResourceIds.resourceIdUpperB2);
    private static final FieldDescriptor descriptorZ0 = new FieldDescriptor(ResourceIds.resourceIdLowerZ0);
    private static final FieldDescriptor descriptorN02 = new FieldDescriptor(ResourceIds.resourceIdLowerN0);
    private static final FieldDescriptor descriptorF2 = new FieldDescriptor(ResourceIds.resourceIdLowerF2);
    private static final FieldDescriptor descriptorR = new FieldDescriptor(ResourceIds.resourceIdLowerR);
    private static final FieldDescriptor descriptorW12 = new FieldDescriptor(ResourceIds.resourceIdLowerW1);
    private static final FieldDescriptor descriptorI4 = new FieldDescriptor(ResourceIds.resourceIdLowerI4);
    private static final FieldDescriptor descriptorX12 = new FieldDescriptor(ResourceIds.resourceIdLowerX1);
    private static final FieldDescriptor descriptorJ4 = new FieldDescriptor(ResourceIds.resourceIdLowerJ4);
    private static final FieldDescriptor descriptorW6 = new FieldDescriptor(ResourceIds.resourceIdLowerW6);
    private static final FieldDescriptor descriptorC5 = new FieldDescriptor(ResourceIds.resourceIdUpperC5);
    private static final FieldDescriptor descriptorY22 = new FieldDescriptor(ResourceIds.resourceIdLowerY2);
    private static final FieldDescriptor descriptorD5 = new FieldDescriptor(ResourceIds.resourceIdUpperD5);
    private static final FieldDescriptor descriptorZ22 = new FieldDescriptor(ResourceIds.resourceIdLowerZ2);
    private static final FieldDescriptor descriptorG3 = new FieldDescriptor(ResourceIds.resourceIdLowerG3);
    private static final FieldDescriptor descriptorH5 = new FieldDescriptor(ResourceIds.resourceIdUpperH5);
    private static final FieldDescriptor descriptorL42 = new FieldDescriptor(ResourceIds.resourceIdLowerL4);
    private static final FieldDescriptor descriptorC52 = new FieldDescriptor(ResourceIds.resourceIdLowerC5);
    private static final FieldDescriptor descriptorK52 = new FieldDescriptor(ResourceIds.resourceIdUpperK5);
    private static final FieldDescriptor descriptorT42 = new FieldDescriptor(ResourceIds.resourceIdUpperT4);
    private static final FieldDescriptor descriptorS5 = new FieldDescriptor(ResourceIds.resourceIdUpperS5);
    private static final FieldDescriptor descriptorR5 = new FieldDescriptor(ResourceIds.resourceIdUpperR5);
    private static final FieldDescriptor descriptorJ52 = new FieldDescriptor(ResourceIds.resourceIdLowerJ5);
    /**
     * Named T2 but wraps the bare-letter resourceIdUpperT. descriptorT holds resourceIdLowerT,
     * descriptorT22 holds resourceIdLowerT2 and descriptorT222 holds resourceIdUpperT2. So
     * getDescriptorT2 returns the Upper bare-letter descriptor, not one over a T2 constant.
     */
    private static final FieldDescriptor descriptorT2 = new FieldDescriptor(ResourceIds.resourceIdUpperT);
    private static final FieldDescriptor descriptorL5 = new FieldDescriptor(ResourceIds.resourceIdLowerL5);
    /**
     * Named K22 but wraps the bare-letter resourceIdLowerK. descriptorK holds resourceIdUpperK,
     * descriptorK2 holds resourceIdLowerK2 and descriptorK222 holds resourceIdUpperK2.
     */
    private static final FieldDescriptor descriptorK22 = new FieldDescriptor(ResourceIds.resourceIdLowerK);
    private static final FieldDescriptor descriptorJ3 = new FieldDescriptor(ResourceIds.resourceIdUpperJ3);
    private static final FieldDescriptor descriptorQ5 = new FieldDescriptor(ResourceIds.resourceIdUpperQ5);
    private static final FieldDescriptor descriptorP22 = new FieldDescriptor(ResourceIds.resourceIdUpperP2);
    private static final FieldDescriptor descriptorM32 = new FieldDescriptor(ResourceIds.resourceIdLowerM3);
    private static final FieldDescriptor descriptorW = new FieldDescriptor(ResourceIds.resourceIdLowerW);
    private static final FieldDescriptor descriptorI = new FieldDescriptor(ResourceIds.resourceIdLowerI);
    private static final FieldDescriptor descriptorV4 = new FieldDescriptor(ResourceIds.resourceIdUpperV4);
    private static final FieldDescriptor descriptorD = new FieldDescriptor(ResourceIds.resourceIdLowerD);
    private static final FieldDescriptor descriptorU02 = new FieldDescriptor(ResourceIds.resourceIdLowerU0);
    private static final FieldDescriptor descriptorG62 = new FieldDescriptor(ResourceIds.resourceIdLowerG6);
    private static final FieldDescriptor descriptorH02 = new FieldDescriptor(ResourceIds.resourceIdLowerH0);
    /**
     * Named W222 but wraps the bare-letter resourceIdUpperW. descriptorW holds resourceIdLowerW,
     * descriptorW2 holds resourceIdLowerW2 and descriptorW22 holds resourceIdUpperW2.
     */
    private static final FieldDescriptor descriptorW222 = new FieldDescriptor(ResourceIds.resourceIdUpperW);
    private static final FieldDescriptor descriptorP = new FieldDescriptor(ResourceIds.resourceIdUpperP);
    /**
     * The only name here with an x in its suffix, yet it follows the same scheme. descriptorR
     * already wraps resourceIdLowerR, descriptorR2 wraps resourceIdUpperR2 and descriptorR22 wraps
     * resourceIdLowerR2, so this field over resourceIdUpperR takes a name none of those use.
     */
    private static final FieldDescriptor descriptorR2x = new FieldDescriptor(ResourceIds.resourceIdUpperR);
    private static final FieldDescriptor descriptorQ = new FieldDescriptor(ResourceIds.resourceIdUpperQ);
    /**
     * Wraps the bare-letter resourceIdUpperS. descriptorS holds resourceIdLowerS, while
     * descriptorS2 and descriptorS22 hold resourceIdLowerS2 and resourceIdUpperS2.
     */
    private static final FieldDescriptor descriptorS222 = new FieldDescriptor(ResourceIds.resourceIdUpperS);
    private static final FieldDescriptor descriptorA42 = new FieldDescriptor(ResourceIds.resourceIdUpperA4);
    private static final FieldDescriptor descriptorD52 = new FieldDescriptor(ResourceIds.resourceIdLowerD5);
    private static final FieldDescriptor descriptorI42 = new FieldDescriptor(ResourceIds.resourceIdUpperI4);
    private static final FieldDescriptor descriptorR0 = new FieldDescriptor(ResourceIds.resourceIdUpperR0);
    private static final FieldDescriptor descriptorR22 = new FieldDescriptor(ResourceIds.resourceIdLowerR2);
    private static final FieldDescriptor descriptorK12 = new FieldDescriptor(ResourceIds.resourceIdLowerK1);
    /**
     * Named D2 but wraps the bare-letter resourceIdUpperD. descriptorD holds resourceIdLowerD,
     * descriptorD22 holds resourceIdLowerD2 and descriptorD222 holds resourceIdUpperD2.
     */
    private static final FieldDescriptor descriptorD2 = new FieldDescriptor(ResourceIds.resourceIdUpperD);
    private static final FieldDescriptor descriptorX52 = new FieldDescriptor(ResourceIds.resourceIdLowerX5);
    private static final FieldDescriptor descriptorY52 = new FieldDescriptor(ResourceIds.resourceIdLowerY5);
    /**
     * Named E2 but wraps the bare-letter resourceIdUpperE. descriptorE holds resourceIdLowerE,
     * descriptorE22 holds resourceIdUpperE2 and descriptorE222 holds resourceIdLowerE2. The E
     * family gives its 22 and 222 names the opposite cases from the D family.
     */
    private static final FieldDescriptor descriptorE2 = new FieldDescriptor(ResourceIds.resourceIdUpperE);
    private static final FieldDescriptor descriptorP02 = new FieldDescriptor(ResourceIds.resourceIdUpperP0);
    /**
     * Wraps resourceIdLowerU2. descriptorU2 holds resourceIdUpperU and descriptorU22 holds
     * resourceIdUpperU2, so the digits in a U name do not show which U constant the field wraps.
     */
    private static final FieldDescriptor descriptorU222 = new FieldDescriptor(ResourceIds.resourceIdLowerU2);
    private static final FieldDescriptor descriptorA02 = new FieldDescriptor(ResourceIds.resourceIdUpperA0);
    private static final FieldDescriptor descriptorK6 = new FieldDescriptor(ResourceIds.resourceIdLowerK6);
    private static final FieldDescriptor descriptorF = new FieldDescriptor(ResourceIds.resourceIdUpperF);
    private static final FieldDescriptor descriptorO2 = new FieldDescriptor(ResourceIds.resourceIdLowerO2);
    private static final FieldDescriptor descriptorQ0 = new FieldDescriptor(ResourceIds.resourceIdUpperQ0);
    private static final FieldDescriptor descriptorM22 = new FieldDescriptor(ResourceIds.resourceIdLowerM2);
    private static final FieldDescriptor descriptorC12 = new FieldDescriptor(ResourceIds.resourceIdUpperC1);
    private static final FieldDescriptor descriptorE12 = new FieldDescriptor(ResourceIds.resourceIdUpperE1);
    private static final FieldDescriptor descriptorD12 = new FieldDescriptor(ResourceIds.resourceIdUpperD1);
    private static final FieldDescriptor descriptorB12 = new FieldDescriptor(ResourceIds.resourceIdUpperB1);
    private static final FieldDescriptor descriptorF1 = new FieldDescriptor(ResourceIds.resourceIdUpperF1);
    private static final FieldDescriptor descriptorG12 = new FieldDescriptor(ResourceIds.resourceIdUpperG1);
    private static final FieldDescriptor descriptorH12 = new FieldDescriptor(ResourceIds.resourceIdUpperH1);
    private static final FieldDescriptor descriptorV12 = new FieldDescriptor(ResourceIds.resourceIdUpperV1);
    private static final FieldDescriptor descriptorL2 = new FieldDescriptor(ResourceIds.resourceIdLowerL2);
    private static final FieldDescriptor descriptorN222 = new FieldDescriptor(ResourceIds.resourceIdLowerN2);
    private static final FieldDescriptor descriptorT32 = new FieldDescriptor(ResourceIds.resourceIdUpperT3);
    /**
     * Named Q2 but wraps the bare-letter resourceIdLowerQ. descriptorQ holds resourceIdUpperQ,
     * descriptorQ22 holds resourceIdUpperQ2 and descriptorQ222 holds resourceIdLowerQ2.
     */
    private static final FieldDescriptor descriptorQ2 = new FieldDescriptor(ResourceIds.resourceIdLowerQ);
    private static final FieldDescriptor descriptorZ12 = new FieldDescriptor(ResourceIds.resourceIdUpperZ1);
    private static final FieldDescriptor descriptorY1 = new FieldDescriptor(ResourceIds.resourceIdUpperY1);
    private static final FieldDescriptor descriptorD22 = new FieldDescriptor(ResourceIds.resourceIdLowerD2);
    private static final FieldDescriptor descriptorC22 = new FieldDescriptor(ResourceIds.resourceIdLowerC2);
    private static final FieldDescriptor descriptorB22 = new FieldDescriptor(ResourceIds.resourceIdLowerB2);
    private static final FieldDescriptor descriptorA22 = new FieldDescriptor(ResourceIds.resourceIdLowerA2);
    /**
     * Named F22 but wraps the bare-letter resourceIdLowerF. descriptorF holds resourceIdUpperF,
     * descriptorF2 holds resourceIdLowerF2 and descriptorF222 holds resourceIdUpperF2.
     */
    private static final FieldDescriptor descriptorF22 = new FieldDescriptor(ResourceIds.resourceIdLowerF);
    /**
     * Wraps the bare-letter resourceIdUpperA. descriptorA holds resourceIdLowerA, descriptorA2
     * holds resourceIdUpperA2 and descriptorA22 holds resourceIdLowerA2.
     */
    private static final FieldDescriptor descriptorA222 = new FieldDescriptor(ResourceIds.resourceIdUpperA);
    /**
     * Wraps the bare-letter resourceIdUpperB. descriptorB holds resourceIdLowerB, descriptorB2
     * holds resourceIdUpperB2 and descriptorB22 holds resourceIdLowerB2, the same layout as the A
     * family just above.
     */
    private static final FieldDescriptor descriptorB222 = new FieldDescriptor(ResourceIds.resourceIdUpperB);
    private static final FieldDescriptor descriptorQ22 = new FieldDescriptor(ResourceIds.resourceIdUpperQ2);
    private static final FieldDescriptor descriptorB62 = new FieldDescriptor(ResourceIds.resourceIdUpperB6);
    private static final FieldDescriptor descriptorL32 = new FieldDescriptor(ResourceIds.resourceIdLowerL3);
    private static final FieldDescriptor descriptorB52 = new FieldDescriptor(ResourceIds.resourceIdUpperB5);
    private static final FieldDescriptor descriptorF6 = new FieldDescriptor(ResourceIds.resourceIdUpperF6);
    private static final FieldDescriptor descriptorL12 = new FieldDescriptor(ResourceIds.resourceIdLowerL1);
    private static final FieldDescriptor descriptorN6 = new FieldDescriptor(ResourceIds.resourceIdLowerN6);
    private static final FieldDescriptor descriptorM12 = new FieldDescriptor(ResourceIds.resourceIdLowerM1);
    private static final FieldDescriptor descriptorO6 = new FieldDescriptor(ResourceIds.resourceIdLowerO6);
    private static final FieldDescriptor descriptorF3 = new FieldDescriptor(ResourceIds.resourceIdLowerF3);
    private static final FieldDescriptor descriptorP6 = new FieldDescriptor(ResourceIds.resourceIdLowerP6);
    private static final FieldDescriptor descriptorT02 = new FieldDescriptor(ResourceIds.resourceIdLowerT0);
    private static final FieldDescriptor descriptorU4 = new FieldDescriptor(ResourceIds.resourceIdLowerU4);
    private static final FieldDescriptor descriptorV42 = new FieldDescriptor(ResourceIds.resourceIdLowerV4);
    private static final FieldDescriptor descriptorW42 = new FieldDescriptor(ResourceIds.resourceIdLowerW4);
    private static final FieldDescriptor descriptorF12 = new FieldDescriptor(ResourceIds.resourceIdLowerF1);
    private static final FieldDescriptor descriptorQ42 = new FieldDescriptor(ResourceIds.resourceIdLowerQ4);
    private static final FieldDescriptor descriptorE22 = new FieldDescriptor(ResourceIds.resourceIdUpperE2);
    private static final FieldDescriptor descriptorO22 = new FieldDescriptor(ResourceIds.resourceIdUpperO2);
    private static final FieldDescriptor descriptorB32 = new FieldDescriptor(ResourceIds.resourceIdLowerB3);
    private static final FieldDescriptor descriptorZ = new FieldDescriptor(ResourceIds.resourceIdLowerZ);
    private static final FieldDescriptor descriptorT22 = new FieldDescriptor(ResourceIds.resourceIdLowerT2);
    private static final FieldDescriptor descriptorL52 = new FieldDescriptor(ResourceIds.resourceIdUpperL5);
    private static final FieldDescriptor descriptorJ6 = new FieldDescriptor(ResourceIds.resourceIdLowerJ6);
    private static final FieldDescriptor descriptorR02 = new FieldDescriptor(ResourceIds.resourceIdLowerR0);
    private static final FieldDescriptor descriptorQ02 = new FieldDescriptor(ResourceIds.resourceIdLowerQ0);
    private static final FieldDescriptor descriptorM52 = new FieldDescriptor(ResourceIds.resourceIdUpperM5);
    private static final FieldDescriptor descriptorL22 = new FieldDescriptor(ResourceIds.resourceIdUpperL2);
    private static final FieldDescriptor descriptorJ222 = new FieldDescriptor(ResourceIds.resourceIdUpperJ2);
    private static final FieldDescriptor descriptorK222 = new FieldDescriptor(ResourceIds.resourceIdUpperK2);
    private static final FieldDescriptor descriptorF222 = new FieldDescriptor(ResourceIds.resourceIdUpperF2);
    private static final FieldDescriptor descriptorG22 = new FieldDescriptor(ResourceIds.resourceIdUpperG2);
    private static final FieldDescriptor descriptorY02 = new FieldDescriptor(ResourceIds.resourceIdLowerY0);
    private static final FieldDescriptor descriptorH = new FieldDescriptor(ResourceIds.resourceIdUpperH);
    /**
     * Wraps the bare-letter resourceIdLowerY. descriptorY holds resourceIdUpperY, descriptorY2
     * holds resourceIdUpperY2 and descriptorY22 holds resourceIdLowerY2.
     */
    private static final FieldDescriptor descriptorY222 = new FieldDescriptor(ResourceIds.resourceIdLowerY);
    private static final FieldDescriptor descriptorB42 = new FieldDescriptor(ResourceIds.resourceIdLowerB4);
    private static final FieldDescriptor descriptorO02 = new FieldDescriptor(ResourceIds.resourceIdUpperO0);
    private static final FieldDescriptor descriptorM4 = new FieldDescriptor(ResourceIds.resourceIdUpperM4);
    private static final FieldDescriptor descriptorC3 = new FieldDescriptor(ResourceIds.resourceIdLowerC3);
    private static final FieldDescriptor descriptorM42 = new FieldDescriptor(ResourceIds.resourceIdLowerM4);
    private static final FieldDescriptor descriptorN42 = new FieldDescriptor(ResourceIds.resourceIdLowerN4);
    /**
     * Wraps resourceIdUpperM2 and completes the M family. descriptorM is over Upper M,
     * descriptorM2 over Lower M, descriptorM22 over Lower M2, and this field over Upper M2.
     */
    private static final FieldDescriptor descriptorM222 = new FieldDescriptor(ResourceIds.resourceIdUpperM2);
    private static final FieldDescriptor descriptorH22 = new FieldDescriptor(ResourceIds.resourceIdUpperH2);
    private static final FieldDescriptor descriptorI22 = new FieldDescriptor(ResourceIds.resourceIdUpperI2);
    private static final FieldDescriptor descriptorC32 = new FieldDescriptor(ResourceIds.resourceIdUpperC3);
    private static final FieldDescriptor descriptorF02 = new FieldDescriptor(ResourceIds.resourceIdUpperF0);
    private static final FieldDescriptor descriptorY12 = new FieldDescriptor(ResourceIds.resourceIdLowerY1);
    /**
     * Wraps the bare-letter resourceIdUpperZ, while the plain descriptorZ holds resourceIdLowerZ.
     */
    private static final FieldDescriptor descriptorZ222 = new FieldDescriptor(ResourceIds.resourceIdUpperZ);
    private static final FieldDescriptor descriptorD42 = new FieldDescriptor(ResourceIds.resourceIdLowerD4);
    private static final FieldDescriptor descriptorS12 = new FieldDescriptor(ResourceIds.resourceIdLowerS1);
    /**
     * Wraps the bare-letter resourceIdLowerP. descriptorP holds resourceIdUpperP, descriptorP2
     * holds resourceIdLowerP2 and descriptorP22 holds resourceIdUpperP2.
     */
    private static final FieldDescriptor descriptorP222 = new FieldDescriptor(ResourceIds.resourceIdLowerP);
    private static final FieldDescriptor descriptorC62 = new FieldDescriptor(ResourceIds.resourceIdLowerC6);
    /**
     * Wraps the bare-letter resourceIdLowerX, while the plain descriptorX holds resourceIdUpperX.
     */
    private static final FieldDescriptor descriptorX222 = new FieldDescriptor(ResourceIds.resourceIdLowerX);
    private static final FieldDescriptor descriptorH52 = new FieldDescriptor(ResourceIds.resourceIdLowerH5);
    private static final FieldDescriptor descriptorT5 = new FieldDescriptor(ResourceIds.resourceIdUpperT5);
    private static final FieldDescriptor descriptorV02 = new FieldDescriptor(ResourceIds.resourceIdLowerV0);
    private static final FieldDescriptor descriptorI12 = new FieldDescriptor(ResourceIds.resourceIdUpperI1);
    /**
     * Wraps the bare-letter resourceIdLowerL, while the plain descriptorL holds resourceIdUpperL.
     */
    private static final FieldDescriptor descriptorL222 = new FieldDescriptor(ResourceIds.resourceIdLowerL);
    private static final FieldDescriptor descriptorZ42 = new FieldDescriptor(ResourceIds.resourceIdUpperZ4);
    private static final FieldDescriptor descriptorU12 = new FieldDescriptor(ResourceIds.resourceIdLowerU1);
    private static final FieldDescriptor descriptorD222 = new FieldDescriptor(ResourceIds.resourceIdUpperD2);
    private static final FieldDescriptor descriptorE32 = new FieldDescriptor(ResourceIds.resourceIdUpperE3);
    /**
     * Wraps the bare-letter resourceIdLowerV and is returned by getDescriptorV222. The plain
     * descriptorV, returned by getDescriptorV, holds resourceIdUpperV.
     */
    private static final FieldDescriptor descriptorV222 = new FieldDescriptor(ResourceIds.resourceIdLowerV);
    private static final FieldDescriptor descriptorO1 = new FieldDescriptor(ResourceIds.resourceIdLowerO1);
    private static final FieldDescriptor descriptorQ52 = new FieldDescriptor(ResourceIds.resourceIdLowerQ5);
    private static final FieldDescriptor descriptorA1 = new FieldDescriptor(ResourceIds.resourceIdUpperA1);
    private static final FieldDescriptor descriptorX02 = new FieldDescriptor(ResourceIds.resourceIdLowerX0);
    private static final FieldDescriptor descriptorB02 = new FieldDescriptor(ResourceIds.resourceIdUpperB0);
    private static final FieldDescriptor descriptorP52 = new FieldDescriptor(ResourceIds.resourceIdLowerP5);
    private static final FieldDescriptor descriptorO12 = new FieldDescriptor(ResourceIds.resourceIdUpperO1);
    private static final FieldDescriptor descriptorD02 = new FieldDescriptor(ResourceIds.resourceIdLowerD0);
    private static final FieldDescriptor descriptorT52 = new FieldDescriptor(ResourceIds.resourceIdLowerT5);
    private static final FieldDescriptor descriptorS52 = new FieldDescriptor(ResourceIds.resourceIdLowerS5);
    private static final FieldDescriptor descriptorV6 = new FieldDescriptor(ResourceIds.resourceIdLowerV6);
    private static final FieldDescriptor descriptorW52 = new FieldDescriptor(ResourceIds.resourceIdLowerW5);
    private static final FieldDescriptor descriptorR52 = new FieldDescriptor(ResourceIds.resourceIdLowerR5);
    private static final FieldDescriptor descriptorG32 = new FieldDescriptor(ResourceIds.resourceIdUpperG3);
    private static final FieldDescriptor descriptorF32 = new FieldDescriptor(ResourceIds.resourceIdUpperF3);
    private static final FieldDescriptor descriptorX42 = new FieldDescriptor(ResourceIds.resourceIdUpperX4);
    /**
     * Has no suffix but wraps the Upper bare-letter constant resourceIdUpperC. The Lower bare
     * constant is in descriptorC222 below.
     */
    private static final FieldDescriptor descriptorC = new FieldDescriptor(ResourceIds.resourceIdUpperC);
    private static final FieldDescriptor descriptorE222 = new FieldDescriptor(ResourceIds.resourceIdLowerE2);
    private static final FieldDescriptor descriptorA52 = new FieldDescriptor(ResourceIds.resourceIdUpperA5);
    /**
     * Wraps the bare-letter resourceIdUpperG, while the plain descriptorG holds resourceIdLowerG.
     */
    private static final FieldDescriptor descriptorG222 = new FieldDescriptor(ResourceIds.resourceIdUpperG);
    private static final FieldDescriptor descriptorZ02 = new FieldDescriptor(ResourceIds.resourceIdUpperZ0);
    private static final FieldDescriptor descriptorA12 = new FieldDescriptor(ResourceIds.resourceIdLowerA1);
    private static final FieldDescriptor descriptorQ222 = new FieldDescriptor(ResourceIds.resourceIdLowerQ2);
    private static final FieldDescriptor descriptorK42 = new FieldDescriptor(ResourceIds.resourceIdLowerK4);
    /**
     * Wraps the bare-letter resourceIdUpperI, while the plain descriptorI holds resourceIdLowerI.
     */
    private static final FieldDescriptor descriptorI222 = new FieldDescriptor(ResourceIds.resourceIdUpperI);
    private static final FieldDescriptor descriptorL6 = new FieldDescriptor(ResourceIds.resourceIdLowerL6);
    private static final FieldDescriptor descriptorW32 = new FieldDescriptor(ResourceIds.resourceIdLowerW3);
    private static final FieldDescriptor descriptorI6 = new FieldDescriptor(ResourceIds.resourceIdLowerI6);
    private static final FieldDescriptor descriptorS32 = new FieldDescriptor(ResourceIds.resourceIdUpperS3);
    /**
     * Wraps the bare-letter resourceIdLowerH, while the plain descriptorH holds resourceIdUpperH.
     */
    private static final FieldDescriptor descriptorH222 = new FieldDescriptor(ResourceIds.resourceIdLowerH);
    private static final FieldDescriptor descriptorI32 = new FieldDescriptor(ResourceIds.resourceIdUpperI3);
    private static final FieldDescriptor descriptorH32 = new FieldDescriptor(ResourceIds.resourceIdUpperH3);
    private static final FieldDescriptor descriptorF62 = new FieldDescriptor(ResourceIds.resourceIdLowerF6);
    /**
     * Wraps the bare-letter resourceIdLowerC, the counterpart of descriptorC over
     * resourceIdUpperC.
     */
    private static final FieldDescriptor descriptorC222 = new FieldDescriptor(ResourceIds.resourceIdLowerC);
    private static final FieldDescriptor descriptorU42 = new FieldDescriptor(ResourceIds.resourceIdUpperU4);
    private static final FieldDescriptor descriptorE52 = new FieldDescriptor(ResourceIds.resourceIdUpperE5);
    private static final FieldDescriptor descriptorJ32 = new FieldDescriptor(ResourceIds.resourceIdLowerJ3);
    /**
     * Wraps the bare-letter resourceIdUpperO, while the plain descriptorO holds resourceIdLowerO.
     */
    private static final FieldDescriptor descriptorO222 = new FieldDescriptor(ResourceIds.resourceIdUpperO);
    private static final FieldDescriptor descriptorT222 = new FieldDescriptor(ResourceIds.resourceIdUpperT2);
    private static final FieldDescriptor descriptorU52 = new FieldDescriptor(ResourceIds.resourceIdLowerU5);
    private static final FieldDescriptor descriptorN12 = new FieldDescriptor(ResourceIds.resourceIdUpperN1);
    private static final FieldDescriptor descriptorI52 = new FieldDescriptor(ResourceIds.resourceIdUpperI5);
    private static final FieldDescriptor descriptorJ42 = new FieldDescriptor(ResourceIds.resourceIdUpperJ4);
    private static final FieldDescriptor descriptorS42 = new FieldDescriptor(ResourceIds.resourceIdLowerS4);
    private static final FieldDescriptor descriptorK32 = new FieldDescriptor(ResourceIds.resourceIdLowerK3);
    /**
     * Last ResourceIds-backed field. It wraps resourceIdLowerO3, while descriptorO3 wraps
     * resourceIdUpperO3. A descriptor added to this list is also initialized after INSTANCE, so
     * the constructor must not read it either.
     */
    private static final FieldDescriptor descriptorO32 = new FieldDescriptor(ResourceIds.resourceIdLowerO3);

    /**
     * Getters return the shared static descriptor unchanged, so repeated calls give the same
     * reference and == between two results holds. They are instance methods, so callers reach them
     * through FieldRegistry.INSTANCE. This one returns descriptorY, which is built from
     * resourceIdUpperY.
     */
    public final FieldDescriptor getDescriptorY() {
        return descriptorY;
    }

    /**
     * Returns the descriptor over resourceIdUpperH1. The trailing 2 in the name is a tie-breaker,
     * not part of the id.
     */
    public final FieldDescriptor getDescriptorH12() {
        return descriptorH12;
    }

    public final FieldDescriptor getDescriptorI3() {
        return descriptorI3;
    }

    public final FieldDescriptor getDescriptorK4() {
        return descriptorK4;
    }

    public final FieldDescriptor getDescriptorU6() {
        return descriptorU6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperZ, not over any Z2 constant. The
     * Lower bare-letter one has no getter among those shown here.
     */
    public final FieldDescriptor getDescriptorZ222() {
        return descriptorZ222;
    }

    public final FieldDescriptor getDescriptorK1() {
        return descriptorK1;
    }

    /**
     * Returns the descriptor over resourceIdLowerJ3. descriptorJ3, over resourceIdUpperJ3, is
     * returned by getDescriptorJ3.
     */
    public final FieldDescriptor getDescriptorJ32() {
        return descriptorJ32;
    }

    public final FieldDescriptor getDescriptorL4() {
        return descriptorL4;
    }

    public final FieldDescriptor getDescriptorV6() {
        return descriptorV6;
    }

    public final FieldDescriptor getDescriptorA0() {
        return descriptorA0;
    }

    public final FieldDescriptor getDescriptorL1() {
        return descriptorL1;
    }

    /**
     * Returns the descriptor over resourceIdLowerK3. Its Upper counterpart comes from
     * getDescriptorK3.
     */
    public final FieldDescriptor getDescriptorK32() {
        return descriptorK32;
    }

    public final FieldDescriptor getDescriptorN4() {
        return descriptorN4;
    }

    public final FieldDescriptor getDescriptorW6() {
        return descriptorW6;
    }

    public final FieldDescriptor getDescriptorC0() {
        return descriptorC0;
    }

    public final FieldDescriptor getDescriptorM1() {
        return descriptorM1;
    }

    /**
     * Returns the descriptor over resourceIdLowerL3. getDescriptorL3 returns the one over
     * resourceIdUpperL3.
     */
    public final FieldDescriptor getDescriptorL32() {
        return descriptorL32;
    }

    /**
     * Returns the descriptor over resourceIdUpperO4. getDescriptorO4 returns the one over
     * resourceIdLowerO4.
     */
    public final FieldDescriptor getDescriptorO42() {
        return descriptorO42;
    }

    public final FieldDescriptor getDescriptorY6() {
        return descriptorY6;
    }

    /**
     * Returns the descriptor over resourceIdLowerE0. getDescriptorE0 returns the one over
     * resourceIdUpperE0.
     */
    public final FieldDescriptor getDescriptorE02() {
        return descriptorE02;
    }

    /**
     * Returns the descriptor over resourceIdUpperP1, whose name pairs with descriptorP1 over
     * resourceIdLowerP1.
     */
    public final FieldDescriptor getDescriptorP12() {
        return descriptorP12;
    }

    /**
     * Returns the descriptor over resourceIdLowerM3. getDescriptorM3 returns the one over
     * resourceIdUpperM3.
     */
    public final FieldDescriptor getDescriptorM32() {
        return descriptorM32;
    }

    public final FieldDescriptor getDescriptorP42() {
        return descriptorP42;
    }

    public final FieldDescriptor getDescriptorZ6() {
        return descriptorZ6;
    }

    /**
     * Returns the descriptor over resourceIdLowerH0. getDescriptorH0 returns the one over
     * resourceIdUpperH0.
     */
    public final FieldDescriptor getDescriptorH02() {
        return descriptorH02;
    }

    /**
     * Returns the descriptor over resourceIdUpperQ1, whose name pairs with descriptorQ1 over
     * resourceIdLowerQ1.
     */
    public final FieldDescriptor getDescriptorQ12() {
        return descriptorQ12;
    }

    /**
     * Returns the descriptor over resourceIdLowerN3. getDescriptorN3 returns the one over
     * resourceIdUpperN3.
     */
    public final FieldDescriptor getDescriptorN32() {
        return descriptorN32;
    }

    /**
     * Returns the descriptor over resourceIdUpperT4, whose name pairs with descriptorT4 over
     * resourceIdLowerT4.
     */
    public final FieldDescriptor getDescriptorT42() {
        return descriptorT42;
    }

    public final FieldDescriptor getDescriptorA6() {
        return descriptorA6;
    }

    /**
     * Returns the descriptor over resourceIdLowerI0. getDescriptorI0 returns the one over
     * resourceIdUpperI0.
     */
    public final FieldDescriptor getDescriptorI02() {
        return descriptorI02;
    }

    public final FieldDescriptor getDescriptorR12() {
        return descriptorR12;
    }

    /**
     * Returns the descriptor over resourceIdLowerO3. getDescriptorO3 returns the one over
     * resourceIdUpperO3.
     */
    public final FieldDescriptor getDescriptorO32() {
        return descriptorO32;
    }

    /**
     * Returns the descriptor over resourceIdUpperU4, whose name pairs with descriptorU4 over
     * resourceIdLowerU4.
     */
    public final FieldDescriptor getDescriptorU42() {
        return descriptorU42;
    }

    /**
     * Returns the descriptor over resourceIdUpperB6, whose name pairs with descriptorB6 over
     * resourceIdLowerB6.
     */
    public final FieldDescriptor getDescriptorB62() {
        return descriptorB62;
    }

    public final FieldDescriptor getDescriptorK0() {
        return descriptorK0;
    }

    public final FieldDescriptor getDescriptorS1() {
        return descriptorS1;
    }

    /**
     * Returns the descriptor over resourceIdLowerP3. getDescriptorP3 returns the one over
     * resourceIdUpperP3, so the two getters differ only in case, not in letter or digit.
     */
    public final FieldDescriptor getDescriptorP32() {
        return descriptorP32;
    }

    public final FieldDescriptor getDescriptorV4() {
        return descriptorV4;
    }

    /**
     * Returns the descriptor over resourceIdUpperD6. getDescriptorD6 returns the one over
     * resourceIdLowerD6.
     */
    public final FieldDescriptor getDescriptorD62() {
        return descriptorD62;
    }

    public final FieldDescriptor getDescriptorL0() {
        return descriptorL0;
    }

    public final FieldDescriptor getDescriptorT1() {
        return descriptorT1;
    }

    /**
     * Returns the descriptor over resourceIdLowerQ3. getDescriptorQ3 returns the one over
     * resourceIdUpperQ3.
     */
    public final FieldDescriptor getDescriptorQ32() {
        return descriptorQ32;
    }

    /**
     * Returns the descriptor over resourceIdUpperX4. getDescriptorX4 returns the one over
     * resourceIdLowerX4.
     */
    public final FieldDescriptor getDescriptorX42() {
        return descriptorX42;
    }

    public final FieldDescriptor getDescriptorG6() {
        return descriptorG6;
    }

    /**
     * Returns the descriptor over resourceIdLowerN0. getDescriptorN0 returns the one over
     * resourceIdUpperN0.
     */
    public final FieldDescriptor getDescriptorN02() {
        return descriptorN02;
    }

    public final FieldDescriptor getDescriptorU1() {
        return descriptorU1;
    }

    /**
     * Returns the descriptor over resourceIdLowerR3. getDescriptorR3 returns the one over
     * resourceIdUpperR3.
     */
    public final FieldDescriptor getDescriptorR32() {
        return descriptorR32;
    }

    public final FieldDescriptor getDescriptorY4() {
        return descriptorY4;
    }

    /**
     * Returns the descriptor over resourceIdUpperH6. getDescriptorH6 returns the one over
     * resourceIdLowerH6.
     */
    public final FieldDescriptor getDescriptorH62() {
        return descriptorH62;
    }

    public final FieldDescriptor getDescriptorO0() {
        return descriptorO0;
    }

    /**
     * Returns the descriptor over resourceIdUpperV1. getDescriptorV1 returns the one over
     * resourceIdLowerV1.
     */
    public final FieldDescriptor getDescriptorV12() {
        return descriptorV12;
    }

    public final FieldDescriptor getDescriptorS3() {
        return descriptorS3;
    }

    public final FieldDescriptor getDescriptorZ42() {
        return descriptorZ42;
    }

    public final FieldDescriptor getDescriptorP0() {
        return descriptorP0;
    }

    public final FieldDescriptor getDescriptorW1() {
        return descriptorW1;
    }

    /**
     * Returns the descriptor over resourceIdLowerV3, whose name pairs with descriptorV3 over
     * resourceIdUpperV3.
     */
    public final FieldDescriptor getDescriptorV32() {
        return descriptorV32;
    }

    public final FieldDescriptor getDescriptorA5() {
        return descriptorA5;
    }

    public final FieldDescriptor getDescriptorT02() {
        return descriptorT02;
    }

    public final FieldDescriptor getDescriptorX1() {
        return descriptorX1;
    }

    /**
     * Returns the descriptor over resourceIdLowerW3. getDescriptorW3 returns the one over
     * resourceIdUpperW3.
     */
    public final FieldDescriptor getDescriptorW32() {
        return descriptorW32;
    }

    public final FieldDescriptor getDescriptorB5() {
        return descriptorB5;
    }

    /**
     * Returns the descriptor over resourceIdLowerU0. getDescriptorU0 returns the one over
     * resourceIdUpperU0.
     */
    public final FieldDescriptor getDescriptorU02() {
        return descriptorU02;
    }

    public final FieldDescriptor getDescriptorY1() {
        return descriptorY1;
    }

    public final FieldDescriptor getDescriptorY3() {
        return descriptorY3;
    }

    /**
     * Returns the descriptor over resourceIdLowerC5. getDescriptorC5 returns the one over
     * resourceIdUpperC5.
     */
    public final FieldDescriptor getDescriptorC52() {
        return descriptorC52;
    }

    public final FieldDescriptor getDescriptorW0() {
        return descriptorW0;
    }

    public final FieldDescriptor getDescriptorZ12() {
        return descriptorZ12;
    }

    /**
     * Returns the descriptor over resourceIdUpperD3. getDescriptorD3 returns the one over
     * resourceIdLowerD3.
     */
    public final FieldDescriptor getDescriptorD32() {
        return descriptorD32;
    }

    /**
     * Returns the descriptor over resourceIdLowerD5. getDescriptorD5 returns the one over
     * resourceIdUpperD5.
     */
    public final FieldDescriptor getDescriptorD52() {
        return descriptorD52;
    }

    public final FieldDescriptor getDescriptorX02() {
        return descriptorX02;
    }

    /**
     * Returns the descriptor over resourceIdLowerA2. getDescriptorA2 returns the one over
     * resourceIdUpperA2.
     */
    public final FieldDescriptor getDescriptorA22() {
        return descriptorA22;
    }

    /**
     * Returns the descriptor over resourceIdUpperE3. getDescriptorE3 returns the one over
     * resourceIdLowerE3.
     */
    public final FieldDescriptor getDescriptorE32() {
        return descriptorE32;
    }

    public final FieldDescriptor getDescriptorF52() {
        return descriptorF52;
    }

    public final FieldDescriptor getDescriptorZ0() {
        return descriptorZ0;
    }

    /**
     * Returns the descriptor over resourceIdLowerB2. getDescriptorB2 returns the one over
     * resourceIdUpperB2.
     */
    public final FieldDescriptor getDescriptorB22() {
        return descriptorB22;
    }

    public final FieldDescriptor getDescriptorJ3() {
        return descriptorJ3;
    }

    /**
     * Returns the descriptor over resourceIdLowerG5. getDescriptorG5 returns the one over
     * resourceIdUpperG5.
     */
    public final FieldDescriptor getDescriptorG52() {
        return descriptorG52;
    }

    /**
     * Returns the descriptor over resourceIdUpperA0. getDescriptorA0 returns the one over
     * resourceIdLowerA0.
     */
    public final FieldDescriptor getDescriptorA02() {
        return descriptorA02;
    }

    public final FieldDescriptor getDescriptorC22() {
        return descriptorC22;
    }

    public final FieldDescriptor getDescriptorK3() {
        return descriptorK3;
    }

    /**
     * Returns the descriptor over resourceIdLowerH5. getDescriptorH5 returns the one over
     * resourceIdUpperH5.
     */
    public final FieldDescriptor getDescriptorH52() {
        return descriptorH52;
    }

    public final FieldDescriptor getDescriptorB02() {
        return descriptorB02;
    }

    /**
     * Returns the descriptor over resourceIdLowerD2. getDescriptorD222 returns the one over
     * resourceIdUpperD2, and getDescriptorD returns the bare-letter Lower one.
     */
    public final FieldDescriptor getDescriptorD22() {
        return descriptorD22;
    }

    public final FieldDescriptor getDescriptorL3() {
        return descriptorL3;
    }

    /**
     * Returns the descriptor over resourceIdLowerJ5. getDescriptorJ5 returns the one over
     * resourceIdUpperJ5.
     */
    public final FieldDescriptor getDescriptorJ52() {
        return descriptorJ52;
    }

    /**
     * Returns the descriptor over resourceIdUpperC0. getDescriptorC0 returns the one over
     * resourceIdLowerC0.
     */
    public final FieldDescriptor getDescriptorC02() {
        return descriptorC02;
    }

    /**
     * Returns the descriptor over resourceIdLowerE2. getDescriptorE22 returns the one over
     * resourceIdUpperE2.
     */
    public final FieldDescriptor getDescriptorE222() {
        return descriptorE222;
    }

    public final FieldDescriptor getDescriptorM3() {
        return descriptorM3;
    }

    public final FieldDescriptor getDescriptorK5() {
        return descriptorK5;
    }

    public final FieldDescriptor getDescriptorE0() {
        return descriptorE0;
    }

    public final FieldDescriptor getDescriptorF2() {
        return descriptorF2;
    }

    /**
     * Returns the descriptor over resourceIdUpperN3, though the plain name might suggest the Lower
     * constant. Its counterpart comes from getDescriptorN32.
     */
    public final FieldDescriptor getDescriptorN3() {
        return descriptorN3;
    }

    public final FieldDescriptor getDescriptorM5() {
        return descriptorM5;
    }

    public final FieldDescriptor getDescriptorG02() {
        return descriptorG02;
    }

    public final FieldDescriptor getDescriptorG2() {
        return descriptorG2;
    }

    /**
     * Returns the descriptor over resourceIdUpperO3. The Lower one comes from getDescriptorO32.
     */
    public final FieldDescriptor getDescriptorO3() {
        return descriptorO3;
    }

    public final FieldDescriptor getDescriptorN5() {
        return descriptorN5;
    }

    public final FieldDescriptor getDescriptorH0() {
        return descriptorH0;
    }

    public final FieldDescriptor getDescriptorJ2() {
        return descriptorJ2;
    }

    /**
     * Returns the descriptor over resourceIdUpperP3. The Lower one comes from getDescriptorP32.
     */
    public final FieldDescriptor getDescriptorP3() {
        return descriptorP3;
    }

    public final FieldDescriptor getDescriptorQ52() {
        return descriptorQ52;
    }

    public final FieldDescriptor getDescriptorI0() {
        return descriptorI0;
    }

    public final FieldDescriptor getDescriptorK2() {
        return descriptorK2;
    }

    public final FieldDescriptor getDescriptorQ3() {
        return descriptorQ3;
    }

    /**
     * Returns the descriptor over resourceIdLowerR5. getDescriptorR5 returns the one over
     * resourceIdUpperR5.
     */
    public final FieldDescriptor getDescriptorR52() {
        return descriptorR52;
    }

    public final FieldDescriptor getDescriptorJ02() {
        return descriptorJ02;
    }

    public final FieldDescriptor getDescriptorL2() {
        return descriptorL2;
    }

    public final FieldDescriptor getDescriptorR3() {
        return descriptorR3;
    }

    public final FieldDescriptor getDescriptorT52() {
        return descriptorT52;
    }

    /**
     * Returns the descriptor over resourceIdUpperK0. getDescriptorK0 returns the one over
     * resourceIdLowerK0.
     */
    public final FieldDescriptor getDescriptorK02() {
        return descriptorK02;
    }

    /**
     * Returns the descriptor over resourceIdLowerM2, not over the bare-letter Lower M, which
     * getDescriptorM2 returns instead.
     */
    public final FieldDescriptor getDescriptorM22() {
        return descriptorM22;
    }

    /**
     * Returns the descriptor over resourceIdUpperS3. getDescriptorS3 returns the one over
     * resourceIdLowerS3.
     */
    public final FieldDescriptor getDescriptorS32() {
        return descriptorS32;
    }

    /**
     * Returns the descriptor over resourceIdLowerU5. getDescriptorU5 returns the one over
     * resourceIdUpperU5.
     */
    public final FieldDescriptor getDescriptorU52() {
        return descriptorU52;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerC.
     */
    public final FieldDescriptor getDescriptorC222() {
        return descriptorC222;
    }

    /**
     * Returns the descriptor over resourceIdUpperL0. getDescriptorL0 returns the one over
     * resourceIdLowerL0.
     */
    public final FieldDescriptor getDescriptorL02() {
        return descriptorL02;
    }

    /**
     * Returns the descriptor over resourceIdLowerN2. getDescriptorN2 returns the one over
     * resourceIdUpperN2.
     */
    public final FieldDescriptor getDescriptorN222() {
        return descriptorN222;
    }

    public final FieldDescriptor getDescriptorT32() {
        return descriptorT32;
    }

    /**
     * Returns the descriptor over resourceIdUpperA5. getDescriptorA5 returns the one over
     * resourceIdLowerA5.
     */
    public final FieldDescriptor getDescriptorA52() {
        return descriptorA52;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerD. The Upper bare-letter one,
     * descriptorD2, has no getter among those shown here.
     */
    public final FieldDescriptor getDescriptorD() {
        return descriptorD;
    }

    /**
     * Returns the descriptor over resourceIdUpperM0. The plain descriptorM0, over
     * resourceIdLowerM0, has no getter among those shown here.
     */
    public final FieldDescriptor getDescriptorM02() {
        return descriptorM02;
    }

    public final FieldDescriptor getDescriptorO2() {
        return descriptorO2;
    }

    public final FieldDescriptor getDescriptorU3() {
        return descriptorU3;
    }

    public final FieldDescriptor getDescriptorC5() {
        return descriptorC5;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerF. getDescriptorF returns the
     * Upper one.
     */
    public final FieldDescriptor getDescriptorF22() {
        return descriptorF22;
    }

    public final FieldDescriptor getDescriptorN0() {
        return descriptorN0;
    }

    /**
     * Returns the descriptor over resourceIdLowerQ2.
     */
    public final FieldDescriptor getDescriptorQ222() {
        return descriptorQ222;
    }

    public final FieldDescriptor getDescriptorW3() {
        return descriptorW3;
    }

    public final FieldDescriptor getDescriptorD5() {
        return descriptorD5;
    }

    public final FieldDescriptor getDescriptorG() {
        return descriptorG;
    }

    public final FieldDescriptor getDescriptorQ0() {
        return descriptorQ0;
    }

    /**
     * Returns the descriptor over resourceIdLowerR2. getDescriptorR2 returns the one over
     * resourceIdUpperR2.
     */
    public final FieldDescriptor getDescriptorR22() {
        return descriptorR22;
    }

    public final FieldDescriptor getDescriptorX3() {
        return descriptorX3;
    }

    public final FieldDescriptor getDescriptorE52() {
        return descriptorE52;
    }

    public final FieldDescriptor getDescriptorJ() {
        return descriptorJ;
    }

    public final FieldDescriptor getDescriptorR0() {
        return descriptorR0;
    }

    public final FieldDescriptor getDescriptorS2() {
        return descriptorS2;
    }

    /**
     * Returns the descriptor over resourceIdUpperY3. getDescriptorY3 returns the one over
     * resourceIdLowerY3.
     */
    public final FieldDescriptor getDescriptorY32() {
        return descriptorY32;
    }

    public final FieldDescriptor getDescriptorG5() {
        return descriptorG5;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerK, not over any K2 constant.
     */
    public final FieldDescriptor getDescriptorK22() {
        return descriptorK22;
    }

    public final FieldDescriptor getDescriptorU0() {
        return descriptorU0;
    }

    public final FieldDescriptor getDescriptorV2() {
        return descriptorV2;
    }

    public final FieldDescriptor getDescriptorC4() {
        return descriptorC4;
    }

    public final FieldDescriptor getDescriptorH5() {
        return descriptorH5;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerL.
     */
    public final FieldDescriptor getDescriptorL222() {
        return descriptorL222;
    }

    public final FieldDescriptor getDescriptorY0() {
        return descriptorY0;
    }

    /**
     * Returns the descriptor over resourceIdLowerY2.
     */
    public final FieldDescriptor getDescriptorY22() {
        return descriptorY22;
    }

    /**
     * Returns the descriptor over resourceIdLowerD4. getDescriptorD4 returns the one over
     * resourceIdUpperD4.
     */
    public final FieldDescriptor getDescriptorD42() {
        return descriptorD42;
    }

    public final FieldDescriptor getDescriptorJ5() {
        return descriptorJ5;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerM, not over an M2 constant.
     * getDescriptorM22 covers resourceIdLowerM2.
     */
    public final FieldDescriptor getDescriptorM2() {
        return descriptorM2;
    }

    /**
     * Returns the descriptor over resourceIdUpperZ0. getDescriptorZ0 returns the one over
     * resourceIdLowerZ0.
     */
    public final FieldDescriptor getDescriptorZ02() {
        return descriptorZ02;
    }

    /**
     * Returns the descriptor over resourceIdLowerZ2. getDescriptorZ2 returns the one over
     * resourceIdUpperZ2.
     */
    public final FieldDescriptor getDescriptorZ22() {
        return descriptorZ22;
    }

    public final FieldDescriptor getDescriptorF42() {
        return descriptorF42;
    }

    /**
     * Returns the descriptor over resourceIdUpperK5. getDescriptorK5 returns the one over
     * resourceIdLowerK5.
     */
    public final FieldDescriptor getDescriptorK52() {
        return descriptorK52;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerN. getDescriptorN returns the one
     * over resourceIdUpperN.
     */
    public final FieldDescriptor getDescriptorN22() {
        return descriptorN22;
    }

    /**
     * Returns the descriptor over resourceIdLowerA1. getDescriptorA1 returns the one over
     * resourceIdUpperA1.
     */
    public final FieldDescriptor getDescriptorA12() {
        return descriptorA12;
    }

    public final FieldDescriptor getDescriptorA2() {
        return descriptorA2;
    }

    public final FieldDescriptor getDescriptorG4() {
        return descriptorG4;
    }

    /**
     * Returns the descriptor over resourceIdUpperN5. getDescriptorN5 returns the one over
     * resourceIdLowerN5.
     */
    public final FieldDescriptor getDescriptorN52() {
        return descriptorN52;
    }

    public final FieldDescriptor getDescriptorO() {
        return descriptorO;
    }

    public final FieldDescriptor getDescriptorB1() {
        return descriptorB1;
    }

    public final FieldDescriptor getDescriptorB2() {
        return descriptorB2;
    }

    /**
     * Returns the descriptor over resourceIdLowerH4. getDescriptorH4 returns the one over
     * resourceIdUpperH4.
     */
    public final FieldDescriptor getDescriptorH42() {
        return descriptorH42;
    }

    public final FieldDescriptor getDescriptorO52() {
        return descriptorO52;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerQ, not over a Q2 constant.
     */
    public final FieldDescriptor getDescriptorQ2() {
        return descriptorQ2;
    }

    public final FieldDescriptor getDescriptorC1() {
        return descriptorC1;
    }

    /**
     * Returns the descriptor over resourceIdUpperD2.
     */
    public final FieldDescriptor getDescriptorD222() {
        return descriptorD222;
    }

    public final FieldDescriptor getDescriptorI4() {
        return descriptorI4;
    }

    public final FieldDescriptor getDescriptorP5() {
        return descriptorP5;
    }

    public final FieldDescriptor getDescriptorT() {
        return descriptorT;
    }

    public final FieldDescriptor getDescriptorD1() {
        return descriptorD1;
    }

    /**
     * Returns the descriptor over resourceIdUpperE2. getDescriptorE222 returns the one over
     * resourceIdLowerE2.
     */
    public final FieldDescriptor getDescriptorE22() {
        return descriptorE22;
    }

    public final FieldDescriptor getDescriptorJ4() {
        return descriptorJ4;
    }

    public final FieldDescriptor getDescriptorR5() {
        return descriptorR5;
    }

    public final FieldDescriptor getDescriptorU() {
        return descriptorU;
    }

    public final FieldDescriptor getDescriptorG1() {
        return descriptorG1;
    }

    public final FieldDescriptor getDescriptorN2() {
        return descriptorN2;
    }

    public final FieldDescriptor getDescriptorK42() {
        return descriptorK42;
    }

    public final FieldDescriptor getDescriptorS5() {
        return descriptorS5;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdLowerV. getDescriptorV returns the
     * Upper one.
     */
    public final FieldDescriptor getDescriptorV222() {
        return descriptorV222;
    }

    public final FieldDescriptor getDescriptorH1() {
        return descriptorH1;
    }

    /**
     * Returns the descriptor over resourceIdUpperO2. getDescriptorO2 returns the one over
     * resourceIdLowerO2.
     */
    public final FieldDescriptor getDescriptorO22() {
        return descriptorO22;
    }

    /**
     * Returns the descriptor over resourceIdLowerL4. getDescriptorL4 returns the one over
     * resourceIdUpperL4.
     */
    public final FieldDescriptor getDescriptorL42() {
        return descriptorL42;
    }

    public final FieldDescriptor getDescriptorU5() {
        return descriptorU5;
    }

    public final FieldDescriptor getDescriptorW() {
        return descriptorW;
    }

    public final FieldDescriptor getDescriptorI1() {
        return descriptorI1;
    }

    public final FieldDescriptor getDescriptorP22() {
        return descriptorP22;
    }

    public final FieldDescriptor getDescriptorO4() {
        return descriptorO4;
    }

    public final FieldDescriptor getDescriptorD6() {
        return descriptorD6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperA.
     */
    public final FieldDescriptor getDescriptorA222() {
        return descriptorA222;
    }

    /**
     * Returns the descriptor over resourceIdLowerL1. getDescriptorL1 returns the one over
     * resourceIdUpperL1.
     */
    public final FieldDescriptor getDescriptorL12() {
        return descriptorL12;
    }

    public final FieldDescriptor getDescriptorR2() {
        return descriptorR2;
    }

    public final FieldDescriptor getDescriptorP4() {
        return descriptorP4;
    }

    public final FieldDescriptor getDescriptorE62() {
        return descriptorE62;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperB.
     */
    public final FieldDescriptor getDescriptorB222() {
        return descriptorB222;
    }

    /**
     * Returns the descriptor over resourceIdLowerM1. getDescriptorM1 returns the one over
     * resourceIdUpperM1.
     */
    public final FieldDescriptor getDescriptorM12() {
        return descriptorM12;
    }

    /**
     * Returns the descriptor over resourceIdUpperS2. getDescriptorS2 returns the one over
     * resourceIdLowerS2.
     */
    public final FieldDescriptor getDescriptorS22() {
        return descriptorS22;
    }

    public final FieldDescriptor getDescriptorR42() {
        return descriptorR42;
    }

    public final FieldDescriptor getDescriptorF62() {
        return descriptorF62;
    }

    public final FieldDescriptor getDescriptorF() {
        return descriptorF;
    }

    public final FieldDescriptor getDescriptorO1() {
        return descriptorO1;
    }

    /**
     * Returns the descriptor over resourceIdUpperT2. getDescriptorT2 returns the bare-letter Upper
     * T instead.
     */
    public final FieldDescriptor getDescriptorT222() {
        return descriptorT222;
    }

    public final FieldDescriptor getDescriptorS42() {
        return descriptorS42;
    }

    public final FieldDescriptor getDescriptorH6() {
        return descriptorH6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperG. getDescriptorG returns the one
     * over resourceIdLowerG.
     */
    public final FieldDescriptor getDescriptorG222() {
        return descriptorG222;
    }

    public final FieldDescriptor getDescriptorQ1() {
        return descriptorQ1;
    }

    public final FieldDescriptor getDescriptorW22() {
        return descriptorW22;
    }

    public final FieldDescriptor getDescriptorU4() {
        return descriptorU4;
    }

    public final FieldDescriptor getDescriptorI6() {
        return descriptorI6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperI.
     */
    public final FieldDescriptor getDescriptorI222() {
        return descriptorI222;
    }

    /**
     * Returns the descriptor over resourceIdLowerT1. getDescriptorT1 returns the one over
     * resourceIdUpperT1.
     */
    public final FieldDescriptor getDescriptorT12() {
        return descriptorT12;
    }

    public final FieldDescriptor getDescriptorX22() {
        return descriptorX22;
    }

    /**
     * Returns the descriptor over resourceIdLowerV4. getDescriptorV4 returns the one over
     * resourceIdUpperV4.
     */
    public final FieldDescriptor getDescriptorV42() {
        return descriptorV42;
    }

    public final FieldDescriptor getDescriptorL6() {
        return descriptorL6;
    }

    public final FieldDescriptor getDescriptorN() {
        return descriptorN;
    }

    /**
     * Returns the descriptor over resourceIdLowerU1. getDescriptorU1 returns the one over
     * resourceIdUpperU1.
     */
    public final FieldDescriptor getDescriptorU12() {
        return descriptorU12;
    }

    public final FieldDescriptor getDescriptorZ2() {
        return descriptorZ2;
    }

    public final FieldDescriptor getDescriptorW42() {
        return descriptorW42;
    }

    public final FieldDescriptor getDescriptorN6() {
        return descriptorN6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperO. getDescriptorO returns the one
     * over resourceIdLowerO.
     */
    public final FieldDescriptor getDescriptorO222() {
        return descriptorO222;
    }

    public final FieldDescriptor getDescriptorV1() {
        return descriptorV1;
    }

    public final FieldDescriptor getDescriptorA3() {
        return descriptorA3;
    }

    public final FieldDescriptor getDescriptorX4() {
        return descriptorX4;
    }

    public final FieldDescriptor getDescriptorO6() {
        return descriptorO6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperT, not over any T2 constant.
     * getDescriptorT returns the Lower one.
     */
    public final FieldDescriptor getDescriptorT2() {
        return descriptorT2;
    }

    /**
     * Returns the descriptor over resourceIdLowerW1. getDescriptorW1 returns the one over
     * resourceIdUpperW1.
     */
    public final FieldDescriptor getDescriptorW12() {
        return descriptorW12;
    }

    public final FieldDescriptor getDescriptorD3() {
        return descriptorD3;
    }

    public final FieldDescriptor getDescriptorD4() {
        return descriptorD4;
    }

    public final FieldDescriptor getDescriptorP6() {
        return descriptorP6;
    }

    public final FieldDescriptor getDescriptorV() {
        return descriptorV;
    }

    /**
     * Returns the descriptor over resourceIdLowerX1. getDescriptorX1 returns the one over
     * resourceIdUpperX1.
     */
    public final FieldDescriptor getDescriptorX12() {
        return descriptorX12;
    }

    public final FieldDescriptor getDescriptorE3() {
        return descriptorE3;
    }

    /**
     * Returns the descriptor over resourceIdUpperG4. getDescriptorG4 returns the one over
     * resourceIdLowerG4.
     */
    public final FieldDescriptor getDescriptorG42() {
        return descriptorG42;
    }

    public final FieldDescriptor getDescriptorQ6() {
        return descriptorQ6;
    }

    /**
     * Returns the descriptor over the bare-letter resourceIdUpperW. getDescriptorW returns the one
     * over resourceIdLowerW.
     */
    public final FieldDescriptor getDescriptorW222() {
        return descriptorW222;
    }

    public final FieldDescriptor getDescriptorA1() {
        return descriptorA1;
    }

    public final FieldDescriptor getDescriptorF3() {
        return descriptorF3;
    }

    public final FieldDescriptor getDescriptorH4() {
        return descriptorH4;
    }

    public final FieldDescriptor getDescriptorR6() {
        return descriptorR6;
    }

    public final FieldDescriptor getDescriptorX() {
        return descriptorX;
    }

    /**
     * Returns the descriptor over resourceIdUpperC1. getDescriptorC1 returns the one over
     * resourceIdLowerC1.
     */
    public final FieldDescriptor getDescriptorC12() {
        return descriptorC12;
    }

    public final FieldDescriptor getDescriptorH3() {
        return descriptorH3;
    }

    /**
     * Returns the descriptor over resourceIdUpperI4. getDescriptorI4 returns the one over
     * resourceIdLowerI4.
     */
    public final FieldDescriptor getDescriptorI42() {
        return descriptorI42;
    }

    /**
     * Last getter. It returns the descriptor over resourceIdLowerT6 and, like every getter above,
     * gives back the same shared reference on each call.
     */
    public final FieldDescriptor getDescriptorT6() {
        return descriptorT6;
    }

    // Named descriptors: one per text a screen shows, each over a string resource of the same name.
    public static final FieldDescriptor homeTab = new FieldDescriptor(R.string.homeTab);
    /**
     * These descriptors, unlike the ResourceIds ones, are public static fields with no getter.
     * Callers read them as FieldRegistry.searchTab and the like, without going through INSTANCE.
     */
    public static final FieldDescriptor searchTab = new FieldDescriptor(R.string.searchTab);
    public static final FieldDescriptor friendsTab = new FieldDescriptor(R.string.friendsTab);
    public static final FieldDescriptor myBooksTab = new FieldDescriptor(R.string.myBooksTab);
    public static final FieldDescriptor profileTab = new FieldDescriptor(R.string.profileTab);
    public static final FieldDescriptor onboarding1Title = new FieldDescriptor(R.string.onboarding1Title);
    public static final FieldDescriptor onboarding1Body = new FieldDescriptor(R.string.onboarding1Body);
    public static final FieldDescriptor onboarding2Title = new FieldDescriptor(R.string.onboarding2Title);
    public static final FieldDescriptor onboarding2Body = new FieldDescriptor(R.string.onboarding2Body);
    public static final FieldDescriptor onboarding3Title = new FieldDescriptor(R.string.onboarding3Title);
    public static final FieldDescriptor onboarding3Body = new FieldDescriptor(R.string.onboarding3Body);
    public static final FieldDescriptor onboarding4Title = new FieldDescriptor(R.string.onboarding4Title);
    public static final FieldDescriptor onboarding4Body = new FieldDescriptor(R.string.onboarding4Body);
    public static final FieldDescriptor permissionTitle = new FieldDescriptor(R.string.permissionTitle);
    public static final FieldDescriptor permissionBody = new FieldDescriptor(R.string.permissionBody);
    public static final FieldDescriptor continueButton = new FieldDescriptor(R.string.continueButton);
    public static final FieldDescriptor backButton = new FieldDescriptor(R.string.backButton);
    public static final FieldDescriptor webClientId = new FieldDescriptor(R.string.webClientId);
    public static final FieldDescriptor logoDescription = new FieldDescriptor(R.string.logoDescription);
    public static final FieldDescriptor emailLabel = new FieldDescriptor(R.string.emailLabel);
    public static final FieldDescriptor emailInvalid = new FieldDescriptor(R.string.emailInvalid);
    public static final FieldDescriptor passwordLabel = new FieldDescriptor(R.string.passwordLabel);
    public static final FieldDescriptor passwordInvalid = new FieldDescriptor(R.string.passwordInvalid);
    public static final FieldDescriptor signIn = new FieldDescriptor(R.string.signIn);
    public static final FieldDescriptor signUp = new FieldDescriptor(R.string.signUp);
    public static final FieldDescriptor orDivider = new FieldDescriptor(R.string.orDivider);
    public static final FieldDescriptor signInWithGoogle = new FieldDescriptor(R.string.signInWithGoogle);
    public static final FieldDescriptor signUpWithGoogle = new FieldDescriptor(R.string.signUpWithGoogle);
    public static final FieldDescriptor signInPrompt = new FieldDescriptor(R.string.signInPrompt);
    public static final FieldDescriptor signUpPrompt = new FieldDescriptor(R.string.signUpPrompt);
    public static final FieldDescriptor footerNote = new FieldDescriptor(R.string.footerNote);
    public static final FieldDescriptor wrongPassword = new FieldDescriptor(R.string.wrongPassword);
    public static final FieldDescriptor userExists = new FieldDescriptor(R.string.userExists);
    public static final FieldDescriptor loadingMessage = new FieldDescriptor(R.string.loadingMessage);
    public static final FieldDescriptor msgProcessingFinalFallback = new FieldDescriptor(R.string.msgProcessingFinalFallback);
    public static final FieldDescriptor retry = new FieldDescriptor(R.string.retry);
    /**
     * An ordinary descriptor over R.string.none, not a null or empty marker. Code that checks for
     * a missing descriptor should test for null rather than compare against this field.
     */
    public static final FieldDescriptor none = new FieldDescriptor(R.string.none);
    public static final FieldDescriptor finished = new FieldDescriptor(R.string.finished);
    public static final FieldDescriptor quit = new FieldDescriptor(R.string.quit);
    /**
     * Built from a different R.string id than currently_reading further down, so the two are
     * separate descriptors. Editing the text of one resource leaves the other as it was.
     */
    public static final FieldDescriptor currentlyReading = new FieldDescriptor(R.string.currentlyReading);
    /**
     * Distinct from want_to_read further down, because each is built over its own R.string id.
     */
    public static final FieldDescriptor wantToRead = new FieldDescriptor(R.string.wantToRead);
    /**
     * Separate from pagesLabel, pages_label and pages_count. Each wraps its own resource, so
     * changing one changes none of the others.
     */
    public static final FieldDescriptor pages = new FieldDescriptor(R.string.pages);
    public static final FieldDescriptor percent = new FieldDescriptor(R.string.percent);
    /**
     * Upper-case name only. It is an ordinary public static descriptor like its neighbours, not a
     * different kind of constant.
     */
    public static final FieldDescriptor EMPTY_STATE_TITLE = new FieldDescriptor(R.string.EMPTY_STATE_TITLE);
    public static final FieldDescriptor EMPTY_STATE_SUBTITLE = new FieldDescriptor(R.string.EMPTY_STATE_SUBTITLE);
    public static final FieldDescriptor acceptRequest = new FieldDescriptor(R.string.acceptRequest);
    public static final FieldDescriptor acceptText = new FieldDescriptor(R.string.acceptText);
    public static final FieldDescriptor accountHeader = new FieldDescriptor(R.string.accountHeader);
    public static final FieldDescriptor addBookButtonLabel = new FieldDescriptor(R.string.addBookButtonLabel);
    public static final FieldDescriptor addBookTitle = new FieldDescriptor(R.string.addBookTitle);
    public static final FieldDescriptor addFriend = new FieldDescriptor(R.string.addFriend);
    public static final FieldDescriptor addManuallyTitle = new FieldDescriptor(R.string.addManuallyTitle);
    public static final FieldDescriptor appReleaseVersionTitle = new FieldDescriptor(R.string.appReleaseVersionTitle);
    public static final FieldDescriptor appVersion = new FieldDescriptor(R.string.appVersion);
    public static final FieldDescriptor are_you_sure = new FieldDescriptor(R.string.are_you_sure);
    public static final FieldDescriptor are_you_sure_message = new FieldDescriptor(R.string.are_you_sure_message);
    public static final FieldDescriptor author = new FieldDescriptor(R.string.author);
    public static final FieldDescriptor batchScanTitle = new FieldDescriptor(R.string.batchScanTitle);
    public static final FieldDescriptor batchTitle = new FieldDescriptor(R.string.batchTitle);
    public static final FieldDescriptor book_cover = new FieldDescriptor(R.string.book_cover);
    public static final FieldDescriptor book_cover_description = new FieldDescriptor(R.string.book_cover_description);
    public static final FieldDescriptor books_unit = new FieldDescriptor(R.string.books_unit);
    /**
     * Distinct from borrowedLabel further down. Each of the two wraps its own R.string id.
     */
    public static final FieldDescriptor borrowed = new FieldDescriptor(R.string.borrowed);
    public static final FieldDescriptor borrowedFromPlaceholder = new FieldDescriptor(R.string.borrowedFromPlaceholder);
    public static final FieldDescriptor buttonLabel = new FieldDescriptor(R.string.buttonLabel);
    /**
     * A separate descriptor from cancelRequest on the next line; the two do not share a resource.
     */
    public static final FieldDescriptor cancel = new FieldDescriptor(R.string.cancel);
    public static final FieldDescriptor cancelRequest = new FieldDescriptor(R.string.cancelRequest);
    public static final FieldDescriptor category_collapse_description = new FieldDescriptor(R.string.category_collapse_description);
    public static final FieldDescriptor category_expand_description = new FieldDescriptor(R.string.category_expand_description);
    public static final FieldDescriptor collapseStepDescription = new FieldDescriptor(R.string.collapseStepDescription);
    public static final FieldDescriptor commonCloseCta = new FieldDescriptor(R.string.commonCloseCta);
    /**
     * Separate from confirmLabel, dialogConfirm and confirmDialogConfirmText, each of which is
     * built over its own R.string id.
     */
    public static final FieldDescriptor confirm = new FieldDescriptor(R.string.confirm);
    public static final FieldDescriptor confirmDeleteAccount = new FieldDescriptor(R.string.confirmDeleteAccount);
    public static final FieldDescriptor confirmLabel = new FieldDescriptor(R.string.confirmLabel);
    public static final FieldDescriptor contactDeveloper = new FieldDescriptor(R.string.contactDeveloper);
    public static final FieldDescriptor contribute = new FieldDescriptor(R.string.contribute);
    public static final FieldDescriptor contributeDescription = new FieldDescriptor(R.string.contributeDescription);
    public static final FieldDescriptor coverDescription = new FieldDescriptor(R.string.coverDescription);
    public static final FieldDescriptor coverImageDescription = new FieldDescriptor(R.string.coverImageDescription);
    public static final FieldDescriptor coverImageError = new FieldDescriptor(R.string.coverImageError);
    /**
     * Built over R.string.currently_reading, separate from currentlyReading above.
     */
    public static final FieldDescriptor currently_reading = new FieldDescriptor(R.string.currently_reading);
    public static final FieldDescriptor customCoverImage = new FieldDescriptor(R.string.customCoverImage);
    public static final FieldDescriptor dataHeader = new FieldDescriptor(R.string.dataHeader);
    public static final FieldDescriptor dateFieldLabel = new FieldDescriptor(R.string.dateFieldLabel);
    public static final FieldDescriptor deleteAccount = new FieldDescriptor(R.string.deleteAccount);
    public static final FieldDescriptor deleteAccountMessage = new FieldDescriptor(R.string.deleteAccountMessage);
    public static final FieldDescriptor deleteAccountTitle = new FieldDescriptor(R.string.deleteAccountTitle);
    public static final FieldDescriptor deleteButtonText = new FieldDescriptor(R.string.deleteButtonText);
    public static final FieldDescriptor deleteIconDescription = new FieldDescriptor(R.string.deleteIconDescription);
    public static final FieldDescriptor deleteLogMessage = new FieldDescriptor(R.string.deleteLogMessage);
    public static final FieldDescriptor deleteLogTitle = new FieldDescriptor(R.string.deleteLogTitle);
    /**
     * Starts with "descriptor" like the private ResourceIds-backed fields, but it is a public
     * field over an R.string id with no getter. Read it directly as
     * FieldRegistry.descriptorAddLogTitle.
     */
    public static final FieldDescriptor descriptorAddLogTitle = new FieldDescriptor(R.string.descriptorAddLogTitle);
    public static final FieldDescriptor descriptorAreYouSureTitle = new FieldDescriptor(R.string.descriptorAreYouSureTitle);
    public static final FieldDescriptor descriptorAreYouSureMessage = new FieldDescriptor(R.string.descriptorAreYouSureMessage);
    public static final FieldDescriptor descriptorDate = new FieldDescriptor(R.string.descriptorDate);
    public static final FieldDescriptor descriptorDurationError = new FieldDescriptor(R.string.descriptorDurationError);
    public static final FieldDescriptor descriptorDurationHint = new FieldDescriptor(R.string.descriptorDurationHint);
    public static final FieldDescriptor descriptorDurationLabel = new FieldDescriptor(R.string.descriptorDurationLabel);
    public static final FieldDescriptor descriptorFinishedLabel = new FieldDescriptor(R.string.descriptorFinishedLabel);
    public static final FieldDescriptor descriptorPagesError = new FieldDescriptor(R.string.descriptorPagesError);
    public static final FieldDescriptor descriptorPagesHint = new FieldDescriptor(R.string.descriptorPagesHint);
    public static final FieldDescriptor descriptorPagesLabel = new FieldDescriptor(R.string.descriptorPagesLabel);
    public static final FieldDescriptor descriptorPercentError = new FieldDescriptor(R.string.descriptorPercentError);
    public static final FieldDescriptor descriptorPercentHint = new FieldDescriptor(R.string.descriptorPercentHint);
    public static final FieldDescriptor descriptorPercentLabel = new FieldDescriptor(R.string.descriptorPercentLabel);
    public static final FieldDescriptor dialogConfirm = new FieldDescriptor(R.string.dialogConfirm);
    public static final FieldDescriptor dialogDismiss = new FieldDescriptor(R.string.dialogDismiss);
    public static final FieldDescriptor dialogMessage = new FieldDescriptor(R.string.dialogMessage);
    public static final FieldDescriptor dialogTitle = new FieldDescriptor(R.string.dialogTitle);
    public static final FieldDescriptor discard = new FieldDescriptor(R.string.discard);
    public static final FieldDescriptor discardTimerMessage = new FieldDescriptor(R.string.discardTimerMessage);
    public static final FieldDescriptor discardTimerTitle = new FieldDescriptor(R.string.discardTimerTitle);
    /**
     * Separate from dismissLabel and dialogDismiss; each wraps its own resource.
     */
    public static final FieldDescriptor dismiss = new FieldDescriptor(R.string.dismiss);
    public static final FieldDescriptor dismissLabel = new FieldDescriptor(R.string.dismissLabel);
    public static final FieldDescriptor display_name = new FieldDescriptor(R.string.display_name);
    public static final FieldDescriptor display_name_contains_profanity = new FieldDescriptor(R.string.display_name_contains_profanity);
    public static final FieldDescriptor display_name_requirements = new FieldDescriptor(R.string.display_name_requirements);
    public static final FieldDescriptor editBookTitle = new FieldDescriptor(R.string.editBookTitle);
    public static final FieldDescriptor edit_profile = new FieldDescriptor(R.string.edit_profile);
    public static final FieldDescriptor emptyResultsDescriptor = new FieldDescriptor(R.string.emptyResultsDescriptor);
    public static final FieldDescriptor expandStepDescription = new FieldDescriptor(R.string.expandStepDescription);
    public static final FieldDescriptor exportData = new FieldDescriptor(R.string.exportData);
    public static final FieldDescriptor fifthSectionHeader = new FieldDescriptor(R.string.fifthSectionHeader);
    public static final FieldDescriptor file_too_big = new FieldDescriptor(R.string.file_too_big);
    /**
     * Distinct from finishDateLabel further down, because the two are built from different
     * R.string ids.
     */
    public static final FieldDescriptor finishDate = new FieldDescriptor(R.string.finishDate);
    /**
     * Built from an R.plurals id, not an R.string one. Android reads a plurals resource with
     * getQuantityString and a quantity, so whatever resolves this descriptor has to supply a
     * count.
     */
    public static final FieldDescriptor finishedBooksInYear = new FieldDescriptor(R.plurals.finishedBooksInYear);
    public static final FieldDescriptor finishedToastMessage = new FieldDescriptor(R.string.finishedToastMessage);
    public static final FieldDescriptor firstSectionHeader = new FieldDescriptor(R.string.firstSectionHeader);
    public static final FieldDescriptor footerLabel = new FieldDescriptor(R.string.footerLabel);
    public static final FieldDescriptor fourthSectionHeader = new FieldDescriptor(R.string.fourthSectionHeader);
    /**
     * A plurals-backed descriptor, so resolving it needs a quantity. friends, a few lines down, is
     * a plain string resource and a separate descriptor.
     */
    public static final FieldDescriptor friend = new FieldDescriptor(R.plurals.friend);
    public static final FieldDescriptor friendRequestsChannelName = new FieldDescriptor(R.string.friendRequestsChannelName);
    public static final FieldDescriptor friendRequestsTitle = new FieldDescriptor(R.string.friendRequestsTitle);
    public static final FieldDescriptor friends = new FieldDescriptor(R.string.friends);
    /**
     * Separate from owned further down, because each wraps its own R.string id.
     */
    public static final FieldDescriptor ownedDescriptor = new FieldDescriptor(R.string.ownedDescriptor);
    public static final FieldDescriptor notOwnedDescriptor = new FieldDescriptor(R.string.notOwnedDescriptor);
    public static final FieldDescriptor pagesPerHourDescriptor = new FieldDescriptor(R.string.pagesPerHourDescriptor);
    public static final FieldDescriptor pagesReadDescriptor = new FieldDescriptor(R.string.pagesReadDescriptor);
    public static final FieldDescriptor goalHeader = new FieldDescriptor(R.string.goalHeader);
    public static final FieldDescriptor goalTarget = new FieldDescriptor(R.string.goalTarget);
    public static final FieldDescriptor goodreadsPromptCardDesc = new FieldDescriptor(R.string.goodreadsPromptCardDesc);
    public static final FieldDescriptor goodreadsPromptCardTitle = new FieldDescriptor(R.string.goodreadsPromptCardTitle);
    public static final FieldDescriptor goodreads_confirmation_title = new FieldDescriptor(R.string.goodreads_confirmation_title);
    public static final FieldDescriptor goodreads_confirmation_upload_button = new FieldDescriptor(R.string.goodreads_confirmation_upload_button);
    public static final FieldDescriptor headerLabel = new FieldDescriptor(R.string.headerLabel);
    /**
     * Plurals-backed like the other time-ago fields. The text it yields depends on the count
     * passed when the resource is resolved.
     */
    public static final FieldDescriptor hoursAgo = new FieldDescriptor(R.plurals.hoursAgo);
    public static final FieldDescriptor imageContentDescription = new FieldDescriptor(R.string.imageContentDescription);
    public static final FieldDescriptor importFromGoodreads = new FieldDescriptor(R.string.importFromGoodreads);
    public static final FieldDescriptor importProcessBooksButton = new FieldDescriptor(R.string.importProcessBooksButton);
    public static final FieldDescriptor importStepOneButton = new FieldDescriptor(R.string.importStepOneButton);
    public static final FieldDescriptor importStepOneDescription = new FieldDescriptor(R.string.importStepOneDescription);
    public static final FieldDescriptor importStepOneTitle = new FieldDescriptor(R.string.importStepOneTitle);
    public static final FieldDescriptor importStepThreeDescription = new FieldDescriptor(R.string.importStepThreeDescription);
    public static final FieldDescriptor importStepThreeTitle = new FieldDescriptor(R.string.importStepThreeTitle);
    public static final FieldDescriptor importStepTwoButton = new FieldDescriptor(R.string.importStepTwoButton);
    public static final FieldDescriptor importStepTwoDescription = new FieldDescriptor(R.string.importStepTwoDescription);
    public static final FieldDescriptor importStepTwoTitle = new FieldDescriptor(R.string.importStepTwoTitle);
    public static final FieldDescriptor import_selection = new FieldDescriptor(R.string.import_selection);
    public static final FieldDescriptor inProgressBooks = new FieldDescriptor(R.string.inProgressBooks);
    public static final FieldDescriptor inProgressBooksTitle = new FieldDescriptor(R.string.inProgressBooksTitle);
    public static final FieldDescriptor intTemplate = new FieldDescriptor(R.string.intTemplate);
    public static final FieldDescriptor goodreadsImportTitle = new FieldDescriptor(R.string.goodreadsImportTitle);
    public static final FieldDescriptor label_add_friends = new FieldDescriptor(R.string.label_add_friends);
    public static final FieldDescriptor label_edit = new FieldDescriptor(R.string.label_edit);
    public static final FieldDescriptor language = new FieldDescriptor(R.string.language);
    public static final FieldDescriptor lending = new FieldDescriptor(R.string.lending);
    public static final FieldDescriptor loadError = new FieldDescriptor(R.string.loadError);
    public static final FieldDescriptor loaned = new FieldDescriptor(R.string.loaned);
    public static final FieldDescriptor loanedToPlaceholder = new FieldDescriptor(R.string.loanedToPlaceholder);
    public static final FieldDescriptor lunaPlusCardSubtitle = new FieldDescriptor(R.string.lunaPlusCardSubtitle);
    public static final FieldDescriptor lunaPlusCardTitle = new FieldDescriptor(R.string.lunaPlusCardTitle);
    public static final FieldDescriptor manageLunaPlus = new FieldDescriptor(R.string.manageLunaPlus);
    /**
     * Plurals-backed, so it needs a count to resolve. minutesLabel and minutes_read_unit below it
     * are plain strings.
     */
    public static final FieldDescriptor minutesAgo = new FieldDescriptor(R.plurals.minutesAgo);
    public static final FieldDescriptor minutesLabel = new FieldDescriptor(R.string.minutesLabel);
    public static final FieldDescriptor minutesReadLabel = new FieldDescriptor(R.string.minutesReadLabel);
    public static final FieldDescriptor minutes_read_unit = new FieldDescriptor(R.string.minutes_read_unit);
    /**
     * Plurals-backed; the wording chosen depends on the quantity supplied.
     */
    public static final FieldDescriptor monthsAgo = new FieldDescriptor(R.plurals.monthsAgo);
    public static final FieldDescriptor next_year = new FieldDescriptor(R.string.next_year);
    public static final FieldDescriptor noData = new FieldDescriptor(R.string.noData);
    public static final FieldDescriptor noFriendRequestsText = new FieldDescriptor(R.string.noFriendRequestsText);
    public static final FieldDescriptor noGoalPrompt = new FieldDescriptor(R.string.noGoalPrompt);
    public static final FieldDescriptor no_results = new FieldDescriptor(R.string.no_results);
    public static final FieldDescriptor other_shelves = new FieldDescriptor(R.string.other_shelves);
    /**
     * Distinct from ownedDescriptor above, even though the names are close.
     */
    public static final FieldDescriptor owned = new FieldDescriptor(R.string.owned);
    public static final FieldDescriptor ownership = new FieldDescriptor(R.string.ownership);
    public static final FieldDescriptor pageCount = new FieldDescriptor(R.string.pageCount);
    public static final FieldDescriptor pageCountError = new FieldDescriptor(R.string.pageCountError);
    public static final FieldDescriptor pagesLabel = new FieldDescriptor(R.string.pagesLabel);
    public static final FieldDescriptor pagesReadLabel = new FieldDescriptor(R.string.pagesReadLabel);
    public static final FieldDescriptor pages_count = new FieldDescriptor(R.string.pages_count);
    public static final FieldDescriptor pages_label = new FieldDescriptor(R.string.pages_label);
    public static final FieldDescriptor pause = new FieldDescriptor(R.string.pause);
    public static final FieldDescriptor percentLabel = new FieldDescriptor(R.string.percentLabel);
    public static final FieldDescriptor postAchievement = new FieldDescriptor(R.string.postAchievement);
    public static final FieldDescriptor postBookAdded = new FieldDescriptor(R.string.postBookAdded);
    public static final FieldDescriptor postBookFinished = new FieldDescriptor(R.string.postBookFinished);
    public static final FieldDescriptor postBookRated = new FieldDescriptor(R.string.postBookRated);
    public static final FieldDescriptor postBookReviewed = new FieldDescriptor(R.string.postBookReviewed);
    public static final FieldDescriptor postBookStarted = new FieldDescriptor(R.string.postBookStarted);
    public static final FieldDescriptor postNewFriendship = new FieldDescriptor(R.string.postNewFriendship);
    public static final FieldDescriptor postReactionsChannelName = new FieldDescriptor(R.string.postReactionsChannelName);
    public static final FieldDescriptor postReadingSession = new FieldDescriptor(R.string.postReadingSession);
    public static final FieldDescriptor preferencesHeader = new FieldDescriptor(R.string.preferencesHeader);
    public static final FieldDescriptor previous_year = new FieldDescriptor(R.string.previous_year);
    public static final FieldDescriptor privacyHeader = new FieldDescriptor(R.string.privacyHeader);
    public static final FieldDescriptor privateReadingLists = new FieldDescriptor(R.string.privateReadingLists);
    public static final FieldDescriptor privateReadingListsDescription = new FieldDescriptor(R.string.privateReadingListsDescription);
    public static final FieldDescriptor profile_image = new FieldDescriptor(R.string.profile_image);
    public static final FieldDescriptor rating = new FieldDescriptor(R.string.rating);
    public static final FieldDescriptor read = new FieldDescriptor(R.string.read);
    public static final FieldDescriptor readingStatus = new FieldDescriptor(R.string.readingStatus);
    public static final FieldDescriptor rejectRequest = new FieldDescriptor(R.string.rejectRequest);
    public static final FieldDescriptor rejectText = new FieldDescriptor(R.string.rejectText);
    public static final FieldDescriptor releaseNoteV306 = new FieldDescriptor(R.string.releaseNoteV306);
    public static final FieldDescriptor removeCoverImage = new FieldDescriptor(R.string.removeCoverImage);
    /**
     * Plurals-backed and separate from results_count on the next line, which is a plain R.string.
     * The two are read through different Android resource calls.
     */
    public static final FieldDescriptor resultCountPlurals = new FieldDescriptor(R.plurals.resultCountPlurals);
    public static final FieldDescriptor results_count = new FieldDescriptor(R.string.results_count);
    public static final FieldDescriptor resume = new FieldDescriptor(R.string.resume);
    public static final FieldDescriptor review = new FieldDescriptor(R.string.review);
    public static final FieldDescriptor save_changes = new FieldDescriptor(R.string.save_changes);
    public static final FieldDescriptor scanBookTitle = new FieldDescriptor(R.string.scanBookTitle);
    public static final FieldDescriptor screenTitle = new FieldDescriptor(R.string.screenTitle);
    public static final FieldDescriptor searchTitle = new FieldDescriptor(R.string.searchTitle);
    public static final FieldDescriptor searchUsersTitle = new FieldDescriptor(R.string.searchUsersTitle);
    public static final FieldDescriptor search_books = new FieldDescriptor(R.string.search_books);
    public static final FieldDescriptor secondSectionHeader = new FieldDescriptor(R.string.secondSectionHeader);
    /**
     * Plurals-backed like hoursAgo and minutesAgo.
     */
    public static final FieldDescriptor secondsAgo = new FieldDescriptor(R.plurals.secondsAgo);
    public static final FieldDescriptor settingsTitle = new FieldDescriptor(R.string.settingsTitle);
    public static final FieldDescriptor signOut = new FieldDescriptor(R.string.signOut);
    public static final FieldDescriptor sixthSectionHeader = new FieldDescriptor(R.string.sixthSectionHeader);
    public static final FieldDescriptor start = new FieldDescriptor(R.string.start);
    /**
     * Separate from startDateLabel further down, because each wraps its own R.string id.
     */
    public static final FieldDescriptor startDate = new FieldDescriptor(R.string.startDate);
    public static final FieldDescriptor stats_all_time = new FieldDescriptor(R.string.stats_all_time);
    public static final FieldDescriptor stop = new FieldDescriptor(R.string.stop);
    public static final FieldDescriptor streak_days_unit = new FieldDescriptor(R.string.streak_days_unit);
    public static final FieldDescriptor subscriptionHeader = new FieldDescriptor(R.string.subscriptionHeader);
    public static final FieldDescriptor subtitleText = new FieldDescriptor(R.string.subtitleText);
    public static final FieldDescriptor successMessage = new FieldDescriptor(R.string.successMessage);
    public static final FieldDescriptor supportHeader = new FieldDescriptor(R.string.supportHeader);
    public static final FieldDescriptor textButtonLabel = new FieldDescriptor(R.string.textButtonLabel);
    public static final FieldDescriptor thirdSectionHeader = new FieldDescriptor(R.string.thirdSectionHeader);
    /**
     * Distinct from titleText and titleLabel; each of the three wraps its own resource.
     */
    public static final FieldDescriptor title = new FieldDescriptor(R.string.title);
    public static final FieldDescriptor titleText = new FieldDescriptor(R.string.titleText);
    public static final FieldDescriptor topBarActionLabel = new FieldDescriptor(R.string.topBarActionLabel);
    public static final FieldDescriptor totalPages = new FieldDescriptor(R.string.totalPages);
    /**
     * Separate from trackingFormatLabel further down.
     */
    public static final FieldDescriptor trackingFormat = new FieldDescriptor(R.string.trackingFormat);
    public static final FieldDescriptor unknown = new FieldDescriptor(R.string.unknown);
    public static final FieldDescriptor unknown_author = new FieldDescriptor(R.string.unknown_author);
    public static final FieldDescriptor unsupportedMessage = new FieldDescriptor(R.string.unsupportedMessage);
    public static final FieldDescriptor untitled = new FieldDescriptor(R.string.untitled);
    public static final FieldDescriptor untitledBook = new FieldDescriptor(R.string.untitledBook);
    public static final FieldDescriptor username = new FieldDescriptor(R.string.username);
    public static final FieldDescriptor username_already_exists = new FieldDescriptor(R.string.username_already_exists);
    public static final FieldDescriptor username_requirements = new FieldDescriptor(R.string.username_requirements);
    public static final FieldDescriptor versionLabel = new FieldDescriptor(R.string.versionLabel);
    /**
     * Built over R.string.want_to_read, separate from wantToRead above.
     */
    public static final FieldDescriptor want_to_read = new FieldDescriptor(R.string.want_to_read);
    public static final FieldDescriptor weeklyGraphLabel = new FieldDescriptor(R.string.weeklyGraphLabel);
    /**
     * Plurals-backed; it needs a count when resolved.
     */
    public static final FieldDescriptor weeksAgo = new FieldDescriptor(R.plurals.weeksAgo);
    public static final FieldDescriptor year_empty_title = new FieldDescriptor(R.string.year_empty_title);
    public static final FieldDescriptor yearly_sheet_title = new FieldDescriptor(R.string.yearly_sheet_title);
    /**
     * Plurals-backed; it needs a count when resolved.
     */
    public static final FieldDescriptor yearsAgo = new FieldDescriptor(R.plurals.yearsAgo);
    /**
     * Plurals-backed, like the other time-ago descriptors. It is declared after yearsAgo, but
     * declaration order has no effect, since no initializer here reads another field.
     */
    public static final FieldDescriptor daysAgo = new FieldDescriptor(R.plurals.daysAgo);
    public static final FieldDescriptor scannedBooksHeader = new FieldDescriptor(R.string.scannedBooksHeader);
    /**
     * Upper-case name only. It is still an ordinary R.string-backed public descriptor.
     */
    public static final FieldDescriptor DESC_ALL_TIME_STATS_TITLE = new FieldDescriptor(R.string.DESC_ALL_TIME_STATS_TITLE);
    public static final FieldDescriptor DESC_SETTINGS = new FieldDescriptor(R.string.DESC_SETTINGS);
    public static final FieldDescriptor confirmDialogTitle = new FieldDescriptor(R.string.confirmDialogTitle);
    public static final FieldDescriptor removeFriendConfirmMessage = new FieldDescriptor(R.string.removeFriendConfirmMessage);
    public static final FieldDescriptor cancelRequestConfirmMessage = new FieldDescriptor(R.string.cancelRequestConfirmMessage);
    public static final FieldDescriptor confirmDialogConfirmText = new FieldDescriptor(R.string.confirmDialogConfirmText);
    public static final FieldDescriptor addReaction = new FieldDescriptor(R.string.addReaction);
    public static final FieldDescriptor DESC_SHARE_TEXT = new FieldDescriptor(R.string.DESC_SHARE_TEXT);
    public static final FieldDescriptor authorsLabel = new FieldDescriptor(R.string.authorsLabel);
    public static final FieldDescriptor bookInfoTitle = new FieldDescriptor(R.string.bookInfoTitle);
    /**
     * Separate from borrowed above, because it is built from its own R.string id.
     */
    public static final FieldDescriptor borrowedLabel = new FieldDescriptor(R.string.borrowedLabel);
    public static final FieldDescriptor datePublishedLabel = new FieldDescriptor(R.string.datePublishedLabel);
    public static final FieldDescriptor finishDateLabel = new FieldDescriptor(R.string.finishDateLabel);
    public static final FieldDescriptor highlyRatedBadge = new FieldDescriptor(R.string.highlyRatedBadge);
    /**
     * Separate from loaned, which wraps a different R.string id.
     */
    public static final FieldDescriptor loanedLabel = new FieldDescriptor(R.string.loanedLabel);
    public static final FieldDescriptor logReadingSession = new FieldDescriptor(R.string.logReadingSession);
    public static final FieldDescriptor notAvailable = new FieldDescriptor(R.string.notAvailable);
    public static final FieldDescriptor pageGoalLabel = new FieldDescriptor(R.string.pageGoalLabel);
    public static final FieldDescriptor popularBadge = new FieldDescriptor(R.string.popularBadge);
    public static final FieldDescriptor progressLabel = new FieldDescriptor(R.string.progressLabel);
    public static final FieldDescriptor readAgain = new FieldDescriptor(R.string.readAgain);
    public static final FieldDescriptor readingInfoTitle = new FieldDescriptor(R.string.readingInfoTitle);
    public static final FieldDescriptor readingSpeedLabel = new FieldDescriptor(R.string.readingSpeedLabel);
    public static final FieldDescriptor readingStatusLabel = new FieldDescriptor(R.string.readingStatusLabel);
    public static final FieldDescriptor startDateLabel = new FieldDescriptor(R.string.startDateLabel);
    public static final FieldDescriptor timeGoalLabel = new FieldDescriptor(R.string.timeGoalLabel);
    public static final FieldDescriptor timeReadLabel = new FieldDescriptor(R.string.timeReadLabel);
    public static final FieldDescriptor timerButtonText = new FieldDescriptor(R.string.timerButtonText);
    public static final FieldDescriptor titleLabel = new FieldDescriptor(R.string.titleLabel);
    public static final FieldDescriptor trackingFormatLabel = new FieldDescriptor(R.string.trackingFormatLabel);
    public static final FieldDescriptor viewLogs = new FieldDescriptor(R.string.viewLogs);
    public static final FieldDescriptor yourRatingLabel = new FieldDescriptor(R.string.yourRatingLabel);
    public static final FieldDescriptor yourReviewTitle = new FieldDescriptor(R.string.yourReviewTitle);
    public static final FieldDescriptor goalLabel = new FieldDescriptor(R.string.goalLabel);
    public static final FieldDescriptor recentlyAdded = new FieldDescriptor(R.string.recentlyAdded);
    public static final FieldDescriptor viewAll = new FieldDescriptor(R.string.viewAll);
    public static final FieldDescriptor emptyShelf = new FieldDescriptor(R.string.emptyShelf);
    /**
     * Last field. Each initializer in this class reads only a ResourceIds or R constant and never
     * another descriptor, so a new field can go anywhere in the list without changing how the
     * others are built.
     */
    public static final FieldDescriptor stopwatchChannelName = new FieldDescriptor(R.string.stopwatchChannelName);
}
