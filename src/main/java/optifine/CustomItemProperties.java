package optifine;

/**
 * One custom item rule as the comparator orders them: by weight, then path, then name.
 */
public class CustomItemProperties {
    public String name;
    public String basePath;
    public int weight;

    public CustomItemProperties(String name, String basePath, int weight) {
        this.name = name;
        this.basePath = basePath;
        this.weight = weight;
    }
}
