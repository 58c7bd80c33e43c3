/*
 * Resolves every sprite identifier once, when the class is first used, by calling the four
 * SpriteBank lookups with fixed indices, and then gives those resolved ints role names for the
 * drawing and loading code. The letter-named fields hold the raw lookups, and the role-named
 * fields further down only alias them. Several roles can therefore share one lookup, and changing
 * a letter field moves every role that aliases it. Java runs static initializers in text order, so
 * each alias sees the already resolved value of the field it names.
 */
package unnamed;

/**
 * Sprite identifiers resolved from the sprite bank.
 */
public final class KeyCodes {

    /**
     * The first three lookups each take index 0, from bank 1, bank 2 and bank 0 in that order;
     * keyG below takes index 1 of bank 0, and every other field uses bank 3.
     */
    public static final int keyA = SpriteBank.spriteBank1(0);
    public static final int keyB = SpriteBank.spriteBank2(0);
    public static final int keyC = SpriteBank.spriteBank0(0);
    /**
     * From here on the bank 3 indices are not in order, and several fields are built from the same
     * call: keyI through keyL from index 45, keyM and keyN from 46, keyO and keyP from 42, keyQ
     * and keyR from 47, keyS and keyT from 48, and keyU and keyW from 49.
     */
    public static final int keyD = SpriteBank.spriteBank3(54);
    public static final int keyE = SpriteBank.spriteBank3(29);
    public static final int keyF = SpriteBank.spriteBank3(3);
    public static final int keyG = SpriteBank.spriteBank0(1);
    public static final int keyH = SpriteBank.spriteBank3(44);
    public static final int keyI = SpriteBank.spriteBank3(45);
    public static final int keyJ = SpriteBank.spriteBank3(45);
    public static final int keyK = SpriteBank.spriteBank3(45);
    public static final int keyL = SpriteBank.spriteBank3(45);
    public static final int keyM = SpriteBank.spriteBank3(46);
    public static final int keyN = SpriteBank.spriteBank3(46);
    public static final int keyO = SpriteBank.spriteBank3(42);
    public static final int keyP = SpriteBank.spriteBank3(42);
    public static final int keyQ = SpriteBank.spriteBank3(47);
    public static final int keyR = SpriteBank.spriteBank3(47);
    public static final int keyS = SpriteBank.spriteBank3(48);
    public static final int keyT = SpriteBank.spriteBank3(48);
    public static final int keyU = SpriteBank.spriteBank3(49);
    public static final int keyV = SpriteBank.spriteBank3(53);
    public static final int keyW = SpriteBank.spriteBank3(49);
    public static final int keyX = SpriteBank.spriteBank3(50);
    public static final int keyY = SpriteBank.spriteBank3(43);
    public static final int keyZ = SpriteBank.spriteBank3(40);

    /**
     * Calls repeat in this group too: keyUpperB and keyUpperC use index 38, keyUpperD and
     * keyUpperE use 52, keyUpperN through keyUpperP use 41, and keyUpperQ through keyUpperS use
     * 51.
     */
    public static final int keyUpperA = SpriteBank.spriteBank3(37);
    public static final int keyUpperB = SpriteBank.spriteBank3(38);
    public static final int keyUpperC = SpriteBank.spriteBank3(38);
    public static final int keyUpperD = SpriteBank.spriteBank3(52);
    public static final int keyUpperE = SpriteBank.spriteBank3(52);
    public static final int keyUpperF = SpriteBank.spriteBank3(17);
    public static final int keyUpperG = SpriteBank.spriteBank3(18);
    public static final int keyUpperH = SpriteBank.spriteBank3(22);
    public static final int keyUpperI = SpriteBank.spriteBank3(23);
    public static final int keyUpperJ = SpriteBank.spriteBank3(20);
    public static final int keyUpperK = SpriteBank.spriteBank3(21);
    public static final int keyUpperL = SpriteBank.spriteBank3(24);
    public static final int keyUpperM = SpriteBank.spriteBank3(25);
    public static final int keyUpperN = SpriteBank.spriteBank3(41);
    public static final int keyUpperO = SpriteBank.spriteBank3(41);
    public static final int keyUpperP = SpriteBank.spriteBank3(41);
    public static final int keyUpperQ = SpriteBank.spriteBank3(51);
    public static final int keyUpperR = SpriteBank.spriteBank3(51);
    public static final int keyUpperS = SpriteBank.spriteBank3(51);
    public static final int keyUpperT = SpriteBank.spriteBank3(35);
    public static final int keyUpperU = SpriteBank.spriteBank3(34);
    public static final int keyUpperV = SpriteBank.spriteBank3(15);
    public static final int keyUpperW = SpriteBank.spriteBank3(12);
    public static final int keyUpperX = SpriteBank.spriteBank3(10);
    public static final int keyUpperY = SpriteBank.spriteBank3(56);
    public static final int keyUpperZ = SpriteBank.spriteBank3(7);

    /**
     * This group takes bank 3 indices that none of the fields above use; keyAe is index 0 and
     * keyAl is index 59, the same calls that PRELOAD_RANGE_FIRST and PRELOAD_RANGE_LAST repeat
     * below.
     */
    public static final int keyAa = SpriteBank.spriteBank3(31);
    public static final int keyAb = SpriteBank.spriteBank3(57);
    public static final int keyAc = SpriteBank.spriteBank3(9);
    public static final int keyAd = SpriteBank.spriteBank3(39);
    public static final int keyAe = SpriteBank.spriteBank3(0);
    public static final int keyAf = SpriteBank.spriteBank3(33);
    public static final int keyAg = SpriteBank.spriteBank3(32);
    public static final int keyAh = SpriteBank.spriteBank3(28);
    public static final int keyAi = SpriteBank.spriteBank3(27);
    public static final int keyAj = SpriteBank.spriteBank3(55);
    public static final int keyAk = SpriteBank.spriteBank3(58);
    public static final int keyAl = SpriteBank.spriteBank3(59);
    public static final int keyAm = SpriteBank.spriteBank3(2);
    public static final int keyAn = SpriteBank.spriteBank3(1);
    public static final int keyAo = SpriteBank.spriteBank3(4);
    public static final int keyAp = SpriteBank.spriteBank3(8);
    public static final int keyAq = SpriteBank.spriteBank3(6);
    public static final int keyAr = SpriteBank.spriteBank3(19);
    public static final int keyAs = SpriteBank.spriteBank3(14);
    public static final int keyAt = SpriteBank.spriteBank3(36);
    public static final int keyAu = SpriteBank.spriteBank3(30);
    public static final int keyAv = SpriteBank.spriteBank3(26);
    public static final int keyAw = SpriteBank.spriteBank3(16);
    public static final int keyAx = SpriteBank.spriteBank3(13);
    public static final int keyAy = SpriteBank.spriteBank3(11);

    /**
     * Sprites by the names the code uses them under.
     */
    public static final int PROGRESS_BAR = keyAe;
    /**
     * LOADING_BACKGROUND, PRELOAD_INITIAL and TOP_BAR all alias keyC, so the loading background
     * and the top bar name one sprite.
     */
    public static final int SPLASH_LOGO = keyG;
    public static final int LOADING_BACKGROUND = keyC;
    public static final int PRELOAD_INITIAL = keyC;
    /**
     * These two repeat the calls behind keyAe and keyAl instead of naming those fields, and
     * indices 0 and 59 are the lowest and highest bank 3 indices used anywhere in this class.
     */
    public static final int PRELOAD_RANGE_FIRST = SpriteBank.spriteBank3(0);
    public static final int PRELOAD_RANGE_LAST = SpriteBank.spriteBank3(59);
    /**
     * PRELOAD_LATE and DEFAULT alias keyA, while PRELOAD_FINAL and TABLE_TILE alias keyB, the
     * lookup that SceneLayer also takes as its default background sprite.
     */
    public static final int PRELOAD_LATE = keyA;
    public static final int PRELOAD_FINAL = keyB;
    public static final int TOP_BAR = keyC;
    public static final int BOTTOM_BAR = keyD;
    /**
     * BUSY_ICON_BOTTOM, SPRITE_ID_MARKER and RETICLE_SPRITE all alias keyE, so they share one
     * sprite.
     */
    public static final int BUSY_ICON_TOP = keyUpperZ;
    public static final int BUSY_ICON_BOTTOM = keyE;
    public static final int SELECTOR_ARROW = keyAd;
    public static final int SELECTOR_BAR = keyUpperY;
    /**
     * The backspace and enter sprites come in plain and selected pairs, keyAf with keyAg and keyAh
     * with keyAi.
     */
    public static final int BACKSPACE_SPRITE = keyAf;
    public static final int ENTER_SPRITE = keyAg;
    public static final int BACKSPACE_SELECTED_SPRITE = keyAh;
    public static final int ENTER_SELECTED_SPRITE = keyAi;
    /**
     * The four banner edges use four consecutive letter fields, keyAk through keyAn.
     */
    public static final int BANNER_LEFT = keyAk;
    public static final int BANNER_RIGHT = keyAl;
    public static final int BANNER_TOP = keyAm;
    public static final int BANNER_BOTTOM = keyAn;
    /**
     * FONT_ID and the two side sprite ids alias keyAc, keyAa and keyAb.
     */
    public static final int FONT_ID = keyAc;
    public static final int SPRITE_ID_LEFT = keyAa;
    public static final int SPRITE_ID_RIGHT = keyAb;
    public static final int SPRITE_ID_MARKER = keyE;
    public static final int DEFAULT = keyA;
    public static final int TABLE_TILE = keyB;
    public static final int BACKGROUND = keyF;
    public static final int RETICLE_SPRITE = keyE;
    /**
     * RING_SEGMENT aliases keyUpperD, which is built from the same index 52 call as keyUpperE.
     */
    public static final int CURSOR_SHEET = keyUpperW;
    public static final int RING_SEGMENT = keyUpperD;
    /**
     * BUTTON_0 through BUTTON_8 follow keyAq to keyAy in letter order, so their bank 3 indices are
     * not in sequence.
     */
    public static final int BUTTON_0 = keyAq;
    public static final int BUTTON_1 = keyAr;
    public static final int BUTTON_2 = keyAs;
    public static final int BUTTON_3 = keyAt;
    public static final int BUTTON_4 = keyAu;
    public static final int BUTTON_5 = keyAv;
    public static final int BUTTON_6 = keyAw;
    public static final int BUTTON_7 = keyAx;
    public static final int BUTTON_8 = keyAy;
    /**
     * The actor numbers follow field order rather than bank index order, and consecutive actors
     * can alias fields built from one call; for example ACTOR_SPRITE_9 through ACTOR_SPRITE_12
     * come from keyI to keyL, all built from index 45.
     */
    public static final int ACTOR_SPRITE_0 = keyUpperF;
    public static final int ACTOR_SPRITE_1 = keyUpperG;
    public static final int ACTOR_SPRITE_2 = keyUpperH;
    public static final int ACTOR_SPRITE_3 = keyUpperI;
    public static final int ACTOR_SPRITE_4 = keyUpperJ;
    public static final int ACTOR_SPRITE_5 = keyUpperK;
    public static final int ACTOR_SPRITE_6 = keyUpperL;
    public static final int ACTOR_SPRITE_7 = keyUpperM;
    public static final int ACTOR_SPRITE_8 = keyH;
    public static final int ACTOR_SPRITE_9 = keyI;
    public static final int ACTOR_SPRITE_10 = keyJ;
    public static final int ACTOR_SPRITE_11 = keyK;
    public static final int ACTOR_SPRITE_12 = keyL;
    public static final int ACTOR_SPRITE_13 = keyM;
    public static final int ACTOR_SPRITE_14 = keyN;
    public static final int ACTOR_SPRITE_15 = keyO;
    public static final int ACTOR_SPRITE_16 = keyP;
    public static final int ACTOR_SPRITE_17 = keyQ;
    public static final int ACTOR_SPRITE_18 = keyR;
    public static final int ACTOR_SPRITE_19 = keyS;
    public static final int ACTOR_SPRITE_20 = keyT;
    public static final int ACTOR_SPRITE_21 = keyU;
    public static final int ACTOR_SPRITE_22 = keyV;
    public static final int ACTOR_SPRITE_23 = keyW;
    public static final int ACTOR_SPRITE_24 = keyX;
    public static final int ACTOR_SPRITE_25 = keyY;
    public static final int ACTOR_SPRITE_26 = keyZ;
    public static final int ACTOR_SPRITE_27 = keyUpperA;
    public static final int ACTOR_SPRITE_28 = keyUpperB;
    public static final int ACTOR_SPRITE_29 = keyUpperC;
    public static final int ACTOR_SPRITE_30 = keyUpperN;
    public static final int ACTOR_SPRITE_31 = keyUpperO;
    public static final int ACTOR_SPRITE_32 = keyUpperP;
    public static final int ACTOR_SPRITE_33 = keyUpperQ;
    public static final int ACTOR_SPRITE_34 = keyUpperR;
    public static final int ACTOR_SPRITE_35 = keyUpperS;
    public static final int ACTOR_SPRITE_36 = keyUpperT;
    public static final int ACTOR_SPRITE_37 = keyUpperU;
    public static final int ACTOR_SPRITE_38 = keyUpperX;
    /**
     * ACTOR_SPRITE_51 aliases keyUpperV, the one upper-case letter field that none of the role
     * names above refer to.
     */
    public static final int ACTOR_SPRITE_51 = keyUpperV;
}
