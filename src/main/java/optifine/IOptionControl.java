/*
 * Exposes the Registry.Option that an implementing control is bound to.
 */
package optifine;

import unnamed.Registry;

public interface IOptionControl {
    Registry.Option getOption();
}
