/*
 * Properties whose keys() and keySet() follow first-insertion order, kept in a side set that put
 * fills.
 */
package optifine;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class PropertiesOrdered extends Properties {
   private Set<Object> keysOrdered = new LinkedHashSet<>();

   @Override
   public synchronized Enumeration<Object> keys() {
      return Collections.<Object>enumeration(this.keySet());
   }

   @Override
   public synchronized Object put(Object key, Object value) {
      this.keysOrdered.add(key);
      return super.put(key, value);
   }

   @Override
   public Set<Object> keySet() {
      Set<Object> set = super.keySet();
      // Pruning drops keys removed through the inherited table, so the order set matches the
      // actual contents.
      this.keysOrdered.retainAll(set);
      return Collections.<Object>unmodifiableSet(this.keysOrdered);
   }
}
