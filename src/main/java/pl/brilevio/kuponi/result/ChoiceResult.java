/*
 * Value holding an optional choice: of() builds a present result with a remapped code, and empty()
 * builds an absent one with code 0 and an empty value.
 */
package pl.brilevio.kuponi.result;

public class ChoiceResult {

    private final boolean present;
    private final int code;
    private final String value;

    public boolean isPresent() {
        return present;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public static ChoiceResult empty() {
        return new ChoiceResult();
    }

    public static ChoiceResult of(int code, String value) {
        return new ChoiceResult(code, value);
    }

    private ChoiceResult(int code, String value) {
        this.present = true;
        this.code = mapCode(code);
        this.value = value;
    }

    private ChoiceResult() {
        this.present = false;
        this.code = 0;
        this.value = "";
    }

    /**
     * Maps 0 to 2, 1 to 1 and any other input to 0. An empty result also reports 0, so only
     * isPresent tells the two apart.
     */
    private int mapCode(int instanceCode) {
        switch (instanceCode) {
            case 0:
                return 2;

            case 1:
                return 1;

            default:
                return 0;
        }
    }
}
