/*
 * A Button that carries a ShaderOption, which getShaderOption returns; the id, position, size and
 * label arguments pass straight to Button.
 */
package wellevia.client;

import unnamed.Button;

public class GuiButtonShaderOption extends Button
{
    private ShaderOption shaderOption;
    
    public GuiButtonShaderOption(final int n, final int n2, final int n3, final int n4, final int n5, final ShaderOption shaderOption, final String s) {
        super(n, n2, n3, n4, n5, s);
        this.shaderOption = null;
        this.shaderOption = shaderOption;
    }
    
    public ShaderOption getShaderOption() {
        return this.shaderOption;
    }
}
