package mapwriter.gui;

import java.io.IOException;

import unnamed.GuiWidget;

/**
 * A dialog that asks for one line of text: typing edits it, Enter submits it and closes the
 * dialog when the submission takes, Escape closes it.
 */
public abstract class MwGuiTextDialog extends GuiWidget {
    protected final GuiWidget parentScreen;
    protected final String title;
    protected final String error;
    protected String inputText;
    protected boolean inputValid;
    public boolean showError;

    public MwGuiTextDialog(GuiWidget parentScreen, String title, String inputText, String error) {
        this.parentScreen = parentScreen;
        this.title = title;
        this.inputText = inputText;
        this.error = error;
    }

    public void setText(String text) {
        this.inputText = text;
    }

    /**
     * The text as a whole number; inputValid tells whether it was one.
     */
    public int getInputAsInt() {
        try {
            int value = Integer.parseInt(inputText.trim());
            inputValid = true;
            return value;
        } catch (NumberFormatException e) {
            inputValid = false;
            return 0;
        }
    }

    public abstract boolean submit();

    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            mc.displayGuiScreen(parentScreen);
        } else if (keyCode == 28) {
            showError = !submit();
            if (!showError) {
                mc.displayGuiScreen(parentScreen);
            }
        } else if (keyCode == 14) {
            inputText = inputText.isEmpty() ? inputText : inputText.substring(0, inputText.length() - 1);
        } else if (typedChar >= ' ') {
            inputText += typedChar;
        }
    }
}
