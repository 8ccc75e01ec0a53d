package mapwriter.gui;

/**
 * Switch lookup table mapping MwGuiLabel.Side ordinals to case numbers.
 */
class MwGuiLabel$1
{
private static int[] ordinalValues;
static final int[] $SwitchMap$mapwriter$gui$MwGuiLabel$Side;

static {
    initOrdinalValues();
    // Sized by the runtime count of Side values, so an added constant gets an entry that stays 0.
    $SwitchMap$mapwriter$gui$MwGuiLabel$Side = new int[MwGuiLabel.Side.values().length];
    l1: {
        l2: {
            try {
                // A missing constant raises NoSuchFieldError and leaves its entry 0, which sends
                // it to the default case.
                $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.left.ordinal()] = MwGuiLabel$1.ordinalValues[0];
            }
            catch (NoSuchFieldError noSuchFieldError) {
                break l2;
            }
            "".length();
            if (null != null) {
                break l1;
            }
        }
        l3: {
            try {
                $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.right.ordinal()] = MwGuiLabel$1.ordinalValues[1];
            }
            catch (NoSuchFieldError noSuchFieldError2) {
                break l3;
            }
            "".length();
            if (" ".length() <= 0) {
                break l1;
            }
        }
        l4: {
            try {
                $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.bottom.ordinal()] = MwGuiLabel$1.ordinalValues[2];
            }
            catch (NoSuchFieldError noSuchFieldError3) {
                break l4;
            }
            "".length();
            if ((0x1f ^ 0x1b) < -" ".length()) {
                break l1;
            }
        }
        l5: {
            try {
                $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.top.ordinal()] = MwGuiLabel$1.ordinalValues[3];
            }
            catch (NoSuchFieldError noSuchFieldError4) {
                break l5;
            }
            "".length();
            if (-" ".length() > "   ".length()) {}
        }
    }
}

/**
 * Case numbers are 1, 2, 3 and 4 for left, right, bottom and top, with 0 reserved for unmatched.
 */
private static void initOrdinalValues() {
    (MwGuiLabel$1.ordinalValues = new int[4])[0] = " ".length();
    MwGuiLabel$1.ordinalValues[1] = "  ".length();
    MwGuiLabel$1.ordinalValues[2] = "   ".length();
    MwGuiLabel$1.ordinalValues[3] = 0x41 ^ 0 ^ (0x42 ^ 7);
}
}
