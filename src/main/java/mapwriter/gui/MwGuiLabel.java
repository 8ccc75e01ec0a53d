package mapwriter.gui;

/**
 * A text label drawn beside a point of the map, on one of its sides.
 */
public class MwGuiLabel {
    public enum Side {
        left, right, top, bottom
    }

    // Switch lookup table mapping Side ordinals to case numbers.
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
                    $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.left.ordinal()] = MwGuiLabel.ordinalValues[0];
                }
                catch (NoSuchFieldError noSuchFieldError) {
                    break l2;
                }
            }
            l3: {
                try {
                    $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.right.ordinal()] = MwGuiLabel.ordinalValues[1];
                }
                catch (NoSuchFieldError noSuchFieldError2) {
                    break l3;
                }
            }
            l4: {
                try {
                    $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.bottom.ordinal()] = MwGuiLabel.ordinalValues[2];
                }
                catch (NoSuchFieldError noSuchFieldError3) {
                    break l4;
                }
            }
            l5: {
                try {
                    $SwitchMap$mapwriter$gui$MwGuiLabel$Side[MwGuiLabel.Side.top.ordinal()] = MwGuiLabel.ordinalValues[3];
                }
                catch (NoSuchFieldError noSuchFieldError4) {
                    break l5;
                }
            }
        }
    }

    /**
     * Case numbers are 1, 2, 3 and 4 for left, right, bottom and top, with 0 reserved for unmatched.
     */
    private static void initOrdinalValues() {
        (MwGuiLabel.ordinalValues = new int[4])[0] = " ".length();
        MwGuiLabel.ordinalValues[1] = "  ".length();
        MwGuiLabel.ordinalValues[2] = "   ".length();
        MwGuiLabel.ordinalValues[3] = 0x41 ^ 0 ^ (0x42 ^ 7);
    }
}
