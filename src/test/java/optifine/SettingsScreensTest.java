/*
 * Opens the quality and performance settings screens and clicks their controls through
 * handleMouse. Each control is found by the option it handles. The test checks that a toggle flips
 * its setting and updates its label, that a slider click sets a value from where it lands, and
 * that Done saves once and goes back to the screen before (null here). The second test checks that
 * GuiScreenOF passes a right click to actionPerformedRightClick only when the button is visible.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import unnamed.Button;
import unnamed.GameSettings;
import unnamed.GuiScreen;
import unnamed.TestGame;
import unnamed.ave;

/** The graphics settings screens: their buttons and sliders change the game's settings. */
class SettingsScreensTest {

    /**
     * The control is found by its IOptionControl option; get throws if no button on the screen
     * handles that option.
     */
    private static Button button(GuiScreen screen, GameSettings.Options option) {
        return screen.buttonList.stream().filter(b -> b instanceof IOptionControl && ((IOptionControl) b).getOption() == option)
                .findFirst().get();
    }

    /**
     * The click lands dx to the right of the button's x and one below its y, so callers choose
     * where along a slider it falls.
     */
    private static void click(GuiScreen screen, Button button, int dx) throws Exception {
        screen.handleMouse(button.x + dx, button.y + 1, 0, true);
    }

    @Test
    void optionButtonsAndSlidersChangeTheSettings() throws Exception {
        ave game = TestGame.run(1);
        GuiQualitySettingsOF quality = new GuiQualitySettingsOF(null, (unnamed.Registry) game.gameSettings);
        game.displayGuiScreen(quality);
        assertEquals(18, quality.buttonList.size(), "seventeen options and Done");
        boolean clear = game.gameSettings.ofClearWater;
        click(quality, button(quality, GameSettings.Options.CLEAR_WATER), 1);
        assertNotEquals(clear, game.gameSettings.ofClearWater);
        // The label must end in ON or OFF to match the value the click just set.
        assertTrue(button(quality, GameSettings.Options.CLEAR_WATER).displayString.endsWith(game.gameSettings.ofClearWater ? "ON" : "OFF"));
        Button slider = button(quality, GameSettings.Options.MIPMAP_LEVELS);
        click(quality, slider, 71);
        assertEquals(0.5f, game.gameSettings.getOptionFloatValue(GameSettings.Options.MIPMAP_LEVELS), 0.01f);
        click(quality, slider, 149);
        assertEquals(1f, game.gameSettings.getOptionFloatValue(GameSettings.Options.MIPMAP_LEVELS), "a click past the end sets 1");
        // The save count is read before Done is clicked, so the check sees exactly the one save
        // that Done makes.
        int saves = game.gameSettings.saves;
        Button done = quality.buttonList.get(quality.buttonList.size() - 1);
        click(quality, done, 1);
        assertEquals(saves + 1, game.gameSettings.saves);
        assertNull(game.currentScreen, "Done goes back to the screen before");

        GuiPerformanceSettingsOF performance = new GuiPerformanceSettingsOF(null, game.t);
        game.displayGuiScreen(performance);
        assertEquals(8, performance.n.size());
        float fast = game.gameSettings.getOptionFloatValue(GameSettings.Options.FAST_RENDER);
        click(performance, button(performance, GameSettings.Options.FAST_RENDER), 1);
        assertNotEquals(fast, game.gameSettings.getOptionFloatValue(GameSettings.Options.FAST_RENDER));
        // The tooltips are drawn with the mouse at 0, 0; the test only needs the call to return
        // without throwing.
        new TooltipManager(performance).drawTooltips(0, 0, performance.n);
        game.displayGuiScreen(null);
    }

    @Test
    void aRightClickOnAButtonActsOnIt() throws Exception {
        ave game = TestGame.run(1);
        StringBuilder clicked = new StringBuilder();
        GuiScreenOF screen = new GuiScreenOF() {
            @Override
            protected void actionPerformedRightClick(Button button) {
                clicked.append(button.id);
            }
        };
        game.displayGuiScreen(screen);
        Button button = new Button(4, 10, 10, "x");
        screen.buttonList.add(button);
        // A press with button 1 at 12, 12 falls on the button placed at 10, 10, so the override
        // records id 4 and the button counts one press.
        screen.handleMouse(12, 12, 1, true);
        assertEquals("4", clicked.toString());
        assertEquals(1, button.presses);
        button.visible = false;
        screen.handleMouse(12, 12, 1, true);
        assertEquals("4", clicked.toString(), "a hidden button takes no click");
        // At 300, 300 no button is under the mouse, so getSelectedButton returns null.
        assertNull(GuiScreenOF.getSelectedButton(screen.buttonList, 300, 300));
        game.displayGuiScreen(null);
    }
}
