/*
 * Builds an options screen of seventeen quality settings laid out in two columns with a done
 * button below, and applies clicks to a shared settings registry. Class initialisation fills a
 * table of integer constants, reads packed text from the class's source file name, decodes it into
 * the screen title and the done button label, and fixes the option order. initGui turns each
 * option into a button or a slider. drawScreen paints the title, widgets and tooltips.
 * actionPerformed steps an option's value, or saves and returns to the previous screen.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Button;
import unnamed.GuiWidget;
import unnamed.Label;
import unnamed.Registry;
import unnamed.ScreenLayout;
import unnamed.Translator;

public class GuiQualitySettingsOF extends GuiWidget
{
    /**
     * Set on every initGui call rather than in the constructor, so it is null until the screen is
     * first initialised.
     */
    protected String title;
    /**
     * Two decoded texts: slot 0 is the title key and slot 1 is the done button label key, both
     * passed to Translator.format.
     */
    private static String[] strings;
    /**
     * Shared constant table; most index and layout arithmetic below reads from it, so it must be
     * filled before anything else runs.
     */
    private static int[] numbers;
    /**
     * Display order of the options; the array position decides each widget's column and row in
     * initGui.
     */
    private static Registry.Option[] enumOptions;
    private Registry settings;
    /**
     * Screen shown again when the done button is pressed.
     */
    private GuiWidget prevScreen;
    private static String[] stringParts;
    private TooltipManager tooltipManager;

    static
    {
        // Order matters: the other two steps index into numbers, and decodeStrings needs the parts
        // that loadStringParts sets.
        initNumbers();
        loadStringParts();
        decodeStrings();
        // Seventeen slots, each filled once below; slot 0 is the top-left widget and even slots go
        // in the left column.
        Registry.Option[] options = new Registry.Option[numbers[14]];
        options[numbers[0]] = Registry.Option.MIPMAP_LEVELS;
        options[numbers[11]] = Registry.Option.MIPMAP_TYPE;
        options[numbers[1]] = Registry.Option.AF_LEVEL;
        options[numbers[15]] = Registry.Option.AA_LEVEL;
        options[numbers[16]] = Registry.Option.CLEAR_WATER;
        options[numbers[17]] = Registry.Option.RANDOM_MOBS;
        options[numbers[4]] = Registry.Option.BETTER_GRASS;
        options[numbers[18]] = Registry.Option.BETTER_SNOW;
        options[numbers[19]] = Registry.Option.CUSTOM_FONTS;
        options[numbers[20]] = Registry.Option.CUSTOM_COLORS;
        options[numbers[21]] = Registry.Option.SWAMP_COLORS;
        options[numbers[10]] = Registry.Option.SMOOTH_BIOMES;
        options[numbers[6]] = Registry.Option.CONNECTED_TEXTURES;
        options[numbers[22]] = Registry.Option.NATURAL_TEXTURES;
        options[numbers[23]] = Registry.Option.CUSTOM_SKY;
        options[numbers[12]] = Registry.Option.CUSTOM_ITEMS;
        options[numbers[24]] = Registry.Option.DYNAMIC_LIGHTS;
        enumOptions = options;
    }

    private static boolean notEquals(int left, int right)
    {
        return left != right;
    }

    // The encoded string parts are taken from this class's source file name
    private static void loadStringParts()
    {
        // Frame 0 of a fresh stack trace is this method, so the file name comes from this class's
        // own frame. If a packed name lacks the markers, substring throws and class initialisation fails.
        String fileName = (new Exception()).getStackTrace()[numbers[0]].getFileName();
        // A plain class file name carries no packed parts, so stringParts stays null and
        // decodeStrings leaves both strings null.
        if (fileName.matches("[\\w$]+\\.java")) return;
        stringParts = fileName.substring(fileName.indexOf("\u00e4") + numbers[11], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static void decodeStrings()
    {
        // Sized two; the slots stay null unless parts were found.
        strings = new String[numbers[1]];
        if (stringParts == null) return;
        strings[numbers[0]] = desDecode(stringParts[numbers[0]], stringParts[numbers[11]]);
        strings[numbers[11]] = xorDecode(stringParts[numbers[1]], stringParts[numbers[15]]);
        // Dropped after use because only the decoded results are needed.
        stringParts = null;
    }

    public GuiQualitySettingsOF(GuiWidget parentScreen, Registry settingsIn)
    {
        this.tooltipManager = new TooltipManager(this);
        this.prevScreen = parentScreen;
        this.settings = settingsIn;
    }

    private static String xorDecode(String encoded, String key)
    {
        // Base64-decodes the input to text, then XORs each character with the key, cycling through
        // the key; with a three-character key, the fifth character uses key character 1.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int charIndex = numbers[0];

        while (isLessThan(charIndex, length))
        {
            char current = chars[charIndex];
            result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++charIndex;

            if ((0x19 ^ 0x58 ^ 44 ^ 63) <= -" ".length())
            {
                return null;
            }
        }

        return String.valueOf(result);
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static String desDecode(String encoded, String key)
    {
        try
        {
            // The DES key is the first eight bytes of the MD5 digest of the key text, and mode 2
            // is Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[19]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // On any failure the stack trace is printed and null is returned, so that string slot
            // stays null.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title is centred at half the width, 15 pixels down, in white (0xFFFFFF).
        this.drawCenteredString(this.fontRenderer, this.title, this.width / numbers[1], numbers[12], numbers[13]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after the widgets so that they appear on top.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    @Override
    public void initGui()
    {
        this.title = Translator.format(strings[numbers[0]], new Object[numbers[0]]);
        // Cleared first so that a re-initialisation after a resize does not duplicate widgets.
        this.buttonList.clear();

        for (int index = numbers[0]; isLessThan(index, enumOptions.length); ++index)
        {
            Registry.Option option = enumOptions[index];
            // Two columns 160 pixels apart: with a width of 320, index 3 gives 160 - 155 + 160 =
            // 165.
            int x = this.width / numbers[1] - numbers[2] + index % numbers[1] * numbers[3];
            // Rows are 21 pixels apart from a sixth of the height; with a height of 240, index 3
            // gives 40 + 21 - 12 = 49.
            int y = this.height / numbers[4] + numbers[5] * (index / numbers[1]) - numbers[6];

            // Options that are not float-valued get a button showing the registry's current text,
            // and float-valued ones get a slider. In both cases the widget id is the option's
            // ordinal.
            if (isZero(option.isFloat() ? numbers[11] : numbers[0]))
            {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));

                if ("   ".length() == 0)
                {
                    return;
                }
            }
            else
            {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }

            if (((0x31 ^ 0x1E ^ (0xB6 ^ 0xB1)) & (88 + 134 - 216 + 162 ^ 48 + 1 - -48 + 31 ^ -" ".length())) != 0)
            {
                return;
            }
        }

        // The done button has id 200, which is above the ids of the option widgets, and sits at
        // half the width minus 100, 179 pixels below a sixth of the height.
        this.buttonList.add(new Button(numbers[7], this.width / numbers[1] - numbers[8], this.height / numbers[4] + numbers[9] + numbers[10], Translator.format(strings[numbers[11]], new Object[numbers[0]])));
    }

    @Override
    protected void actionPerformed(Button button)
    {
        if (isNonZero(button.enabled ? numbers[11] : numbers[0]))
        {
            // Ids below 200 are option widgets; only Label instances are stepped, by one, and
            // their text is refreshed from the registry.
            if (isLessThan(button.id, numbers[7]) && isNonZero(button instanceof Label ? numbers[11] : numbers[0]))
            {
                this.settings.setOptionValue(((Label)button).getOption(), numbers[11]);
                button.displayString = this.settings.getKeyBinding(Registry.Option.getEnumOptions(button.id));
            }

            if (isEqual(button.id, numbers[7]))
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }

            // Any button other than the one whose id equals the AA_LEVEL ordinal rebuilds the
            // screen at the current scaled resolution.
            if (notEquals(button.id, Registry.Option.AA_LEVEL.ordinal()))
            {
                ScreenLayout layout = new ScreenLayout(this.mc);
                this.setWorldAndResolution(this.mc, layout.getScaledWidth(), layout.getScaledHeight());
            }
        }
    }

    private static void initNumbers()
    {
        numbers = new int[25];
        numbers[0] = 0;
        numbers[1] = "  ".length();
        numbers[2] = 155;
        numbers[3] = 160;
        numbers[4] = 6;
        numbers[5] = 21;
        numbers[6] = 12;
        numbers[7] = 200;
        numbers[8] = 100;
        numbers[9] = 168;
        numbers[10] = 11;
        numbers[11] = " ".length();
        numbers[12] = 15;
        numbers[13] = 16777215;
        numbers[14] = 17;
        numbers[15] = "   ".length();
        numbers[16] = 0 ^ 4;
        numbers[17] = 5;
        numbers[18] = 7;
        numbers[19] = 23 ^ 31;
        numbers[20] = 9;
        numbers[21] = 10;
        numbers[22] = 13;
        numbers[23] = 14;
        numbers[24] = 16;
    }
}
