package wellevia.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A shader option set by a variable in the shader source, with the values it may take.
 */
public abstract class ShaderOptionVariable extends ShaderOption {
    public ShaderOptionVariable(String name, String value, String valueDefault, String[] values, String description) {
        super(name, description, value, values, valueDefault, null);
    }

    /**
     * The value list of a source line: the values written in brackets ("[1 2 4]"), with the
     * default first when it is not among them.
     */
    public static String[] parseValues(String valueDefault, String valuesText) {
        List<String> values = new ArrayList<>();
        if (valuesText != null) {
            String text = valuesText.trim();
            if (text.startsWith("[") && text.endsWith("]")) {
                values.addAll(Arrays.asList(text.substring(1, text.length() - 1).trim().split("\\s+")));
            }
        }
        values.remove("");
        if (!values.contains(valueDefault)) {
            values.add(0, valueDefault);
        }
        return values.toArray(new String[0]);
    }
}
