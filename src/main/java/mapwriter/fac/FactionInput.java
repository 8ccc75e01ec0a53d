package mapwriter.fac;

/**
 * Whether the faction map is shown.
 */
public class FactionInput {
    public boolean showMap;
}
