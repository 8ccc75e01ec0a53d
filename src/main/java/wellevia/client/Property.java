package wellevia.client;

import optifine.Config;

/**
 * A setting with a fixed list of values: each has a property text and a text shown to the user,
 * and the setting holds the index of one of them.
 */
public class Property {
    private final String[] propertyValues;
    private final String[] userValues;
    private int value;

    public Property(String propertyName, String[] propertyValues, String userName, String[] userValues, int defaultValue) {
        this.propertyValues = propertyValues;
        this.userValues = userValues;
        this.value = defaultValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Takes the value whose property text this is; an unknown text changes nothing.
     */
    public boolean setPropertyValue(String text) {
        for (int i = 0; i < propertyValues.length; i++) {
            if (Config.equals(propertyValues[i], text)) {
                value = i;
                return true;
            }
        }
        return false;
    }

    public String getUserValue() {
        return userValues[value];
    }
}
