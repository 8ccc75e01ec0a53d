/*
 * Groups three int ids, base, norm and spec, which are set together by the constructor.
 */
package wellevia.client;

public class MultiTexID {

	public int norm, spec;
	public int base;

	public MultiTexID(int baseId, int normId, int specId) {
		base = baseId;
		norm = normId;
		spec = specId;
	}
}
