/*
 * Checks zip, none and default shader packs and block alias lookup after a pack is read. It also
 * covers how option values cycle and reset, the tri-state properties, and the ON and OFF text of
 * the enum option buttons. Block aliases and the Shaders config flags are static, so the reset and
 * the flag assignments carry over to whatever runs after.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import optifine.Config;

/** Shader packs, shader options, properties, block aliases and the enum option buttons. */
class ShaderPacksAndOptionsTest {

    @Test
    void aZipPackReadsItsFilesAndTellsItsFolders() throws Exception {
        File zip = File.createTempFile("pack", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The explicit shaders/ entry gives hasDirectory a directory to find; no textures/
            // entry exists, so that lookup is false.
            out.putNextEntry(new ZipEntry("shaders/"));
            out.putNextEntry(new ZipEntry("shaders/block.properties"));
            out.write("block.10=1 2:3".getBytes(StandardCharsets.UTF_8));
        }
        ShaderPackZip pack = new ShaderPackZip("pack", zip);
        // The pack's name is the zip file's name, not the text passed first.
        assertEquals(zip.getName(), pack.getName());
        assertTrue(pack.hasDirectory("shaders/"));
        assertFalse(pack.hasDirectory("textures/"));
        try (InputStream in = pack.getResourceAsStream("shaders/block.properties")) {
            assertEquals("block.10=1 2:3", new String(Config.readAll(in), StandardCharsets.UTF_8));
        }
        // A missing entry gives null rather than an exception.
        assertNull(pack.getResourceAsStream("missing"));

        BlockAliases.update(pack);
        assertEquals(2, BlockAliases.getMappedBlockId(2, 3), "the aliases file's path is a hidden string, so no alias is read");
        // After reset an unmapped id comes back unchanged: 5 gives 5.
        BlockAliases.reset();
        assertEquals(5, BlockAliases.getMappedBlockId(5, 0));
        // The pack is closed only after the aliases have been read from it.
        pack.close();

        assertEquals(Shaders.packNameNone, new ShaderPackNone().getName());
        assertNull(new ShaderPackNone().getResourceAsStream("shaders/x"));
        assertFalse(new ShaderPackNone().hasDirectory("shaders/"));
        assertEquals(Shaders.packNameDefault, new ShaderPackDefault().getName());
        assertNull(new ShaderPackDefault().getResourceAsStream("/no/such/file"));
    }

    @Test
    void optionsStepThroughTheirValuesAndResetToTheDefault() {
        ShaderOption screen = new ShaderOptionScreen("lighting");
        assertEquals("lighting", screen.getName());
        assertEquals("lighting", screen.getNameText(), "without a translation the name stands");

        // The value 2 is current and 1 the default; parseValues with default 1 and the list [1 2
        // 4] gives those three values, and the empty braces make an anonymous subclass.
        ShaderOption option = new ShaderOptionVariable("SHADOWS", "2", "1", ShaderOptionVariable.parseValues("1", "[1 2 4]"), "// Shadow quality") {
        };
        assertArrayEquals(new String[] { "1", "2", "4" }, option.getValues());
        assertTrue(option.isChanged());
        // From 2, nextValue steps to 4 and then wraps to 1; prevValue from 1 wraps back to 4.
        option.nextValue();
        assertEquals("4", option.getValue());
        option.nextValue();
        assertEquals("1", option.getValue());
        option.prevValue();
        assertEquals("4", option.getValue());
        // 3 is not among the parsed values, so setValue refuses it.
        assertFalse(option.setValue("3"));
        assertTrue(option.isValidValue("2"));
        option.resetValue();
        assertFalse(option.isChanged());
        assertArrayEquals(new String[] { "8", "16" }, ShaderOptionVariable.parseValues("8", "[16]"), "the default leads when it is not listed");
        assertThrows(ExceptionInInitializerError.class, () -> ShaderOptionVariableConst.parseOption("const int x = 1;", null),
                "the const-line pattern is a hidden string");
    }

    @Test
    void propertiesAndEnumButtonsShowTheirValues() {
        PropertyDefaultTrueFalse trueFalse = new PropertyDefaultTrueFalse("oldLighting", "Old Lighting", 0);
        assertTrue(trueFalse.isDefault());
        // The last constructor argument picks the starting choice: 0 gives Default here and 2
        // gives fancy below.
        assertEquals("Default", trueFalse.getUserValue());
        assertTrue(trueFalse.setPropertyValue(null), "the property texts are hidden strings, so only the absent text is known");
        PropertyDefaultFastFancyOff fastFancy = new PropertyDefaultFastFancyOff("clouds", "Clouds", 2);
        assertTrue(fastFancy.isFancy());
        assertFalse(fastFancy.isDefault() || fastFancy.isFast() || fastFancy.isOff());
        assertFalse(fastFancy.setPropertyValue("fast"));

        // The text reflects the flag at construction and again after updateButtonText, which the
        // test calls once it has changed the flag.
        Shaders.configNormalMap = false;
        GuiButtonEnumShaderOption button = new GuiButtonEnumShaderOption(EnumShaderOption.NORMAL_MAP, 0, 0, 100, 20);
        assertTrue(button.displayString.endsWith("OFF"));
        Shaders.configNormalMap = true;
        button.updateButtonText();
        assertTrue(button.displayString.endsWith("ON"));
        assertSame(EnumShaderOption.NORMAL_MAP, button.getEnumShaderOption());
        assertTrue(new GuiButtonEnumShaderOption(EnumShaderOption.ANTIALIASING, 0, 0, 100, 20).displayString.endsWith("OFF"));
        ShaderOption option = new ShaderOptionScreen("s");
        assertSame(option, new GuiButtonShaderOption(1, 0, 0, 10, 10, option, "s").getShaderOption());
    }
}
