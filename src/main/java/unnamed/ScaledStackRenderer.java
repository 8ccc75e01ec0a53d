/*
 * A ScaledRenderer for one ItemStack that makes entities at the given coordinates, each holding
 * stack.copy(), and reshapes the inherited scale.
 */
package unnamed;

class ScaledStackRenderer extends ScaledRenderer
{
   final ItemStack stack;
   final ItemRendererAnon outer;
   
   @Override
   protected float getScaleY() {
      // Stretches the vertical scale: a parent value of 2 becomes 2.5.
      return super.getScaleY() * 1.25f;
   }
   
   ScaledStackRenderer(final ItemRendererAnon outer, final ItemStack stack) {
      super();
      this.outer = outer;
      this.stack = stack;
   }
   
   protected Entity createEntity(final World world, final EntityData entityData) {
      return new ItemEntity(world, entityData.getX(), entityData.getY(), entityData.getZ(), this.stack.copy());
   }
   
   @Override
   protected float getScaleX() {
      // Halves the horizontal scale, so a parent value of 2 becomes 1.
      return super.getScaleX() * 0.5f;
   }
}
