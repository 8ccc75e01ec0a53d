package optifine;

public class StrUtils {
}
