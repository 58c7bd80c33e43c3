package unnamed;

/**
 * Sprite identifiers resolved from the sprite bank.
 */
public final class KeyCodes {

    /**
     * Values are computed once during class initialization by the SpriteBank calls. Several names
     * resolve to the same index, for example keyI through keyL all use spriteBank3(45), so these
     * constants are not unique.
     */
    public static final int keyA = SpriteBank.spriteBank1(0);
    public static final int keyB = SpriteBank.spriteBank2(0);
    public static final int keyC = SpriteBank.spriteBank0(0);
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
}
