/*
 * Runs shader helpers inside the GL context that TestGame.run starts once and reuses. Uniform
 * wrappers are bound to a freshly linked program and read back through GL, the axis iterator and
 * shadow chunk filter are walked, and textures and vertex parts are built. The chunk test changes
 * the static shadowDistance, which later code then sees.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;

import unnamed.BlockPos;
import unnamed.Shape;
import unnamed.TestGame;
import unnamed.ave;
import unnamed.bga;
import unnamed.bht;
import unnamed.cj;

/** Uniforms on a real GL program, the axis walk, shadow chunk order, and the textures and vertex parts. */
class ShaderGlTest {

    @Test
    void uniformsAreSetOnTheProgram() {
        // A frame must have run so that a GL context exists before any GL call.
        TestGame.run(1);
        // Both uniforms feed the shader's output, so the linker keeps them and gives them
        // locations.
        int shader = ARBShaderObjects.glCreateShaderObjectARB(org.lwjgl.opengl.ARBFragmentShader.GL_FRAGMENT_SHADER_ARB);
        ARBShaderObjects.glShaderSourceARB(shader, "uniform int mode; uniform vec4 tint; void main() { gl_FragColor = tint * float(mode); }");
        ARBShaderObjects.glCompileShaderARB(shader);
        int program = ARBShaderObjects.glCreateProgramObjectARB();
        ARBShaderObjects.glAttachObjectARB(program, shader);
        ARBShaderObjects.glLinkProgramARB(program);
        ARBShaderObjects.glUseProgramObjectARB(program);

        ShaderUniformInt mode = new ShaderUniformInt("mode");
        // isDefined is true here because the shader declares mode, and false below for a name it
        // lacks.
        mode.setProgram(program);
        assertTrue(mode.isDefined());
        mode.setValue(3);
        assertEquals(3, mode.getValue());
        // Reading the uniform back from GL, not only the wrapper's cached value, proves setValue
        // reached the program.
        assertEquals(3, readInt(program, mode.getLocation()));

        ShaderUniformFloat4 tint = new ShaderUniformFloat4("tint");
        tint.setProgram(program);
        tint.setValue(0.5f, 0.25f, 1f, 1f);
        assertArrayEquals(new float[] { 0.5f, 0.25f, 1f, 1f }, tint.getValues());
        java.nio.FloatBuffer values = org.lwjgl.BufferUtils.createFloatBuffer(16);
        ARBShaderObjects.glGetUniformARB(program, tint.getLocation(), values);
        assertEquals(0.25f, values.get(1));

        ShaderUniformInt missing = new ShaderUniformInt("nothing");
        missing.setProgram(program);
        assertFalse(missing.isDefined());
        missing.setValue(5);
        assertEquals(-1, missing.getValue(), "a uniform the program lacks takes no value");
        // Unbinding the program before the error check leaves no test program bound for later
        // tests.
        ARBShaderObjects.glUseProgramObjectARB(0);
        assertEquals(GL11.GL_NO_ERROR, Shaders.checkGLError("test"));
    }

    private static int readInt(int program, int location) {
        java.nio.IntBuffer buffer = org.lwjgl.BufferUtils.createIntBuffer(16);
        ARBShaderObjects.glGetUniformARB(program, location, buffer);
        return buffer.get(0);
    }

    @Test
    void theAxisWalkAndShadowChunks() {
        List<BlockPos> walked = new ArrayList<>();
        // Each position is copied before it is stored, in case the iterator hands back one reused
        // object; four results fit two values on each of x and z and one on y.
        for (Iterator<BlockPos> it = new IteratorAxis(new BlockPos(0, 0, 0), new BlockPos(2, 1, 2), 0, 0); it.hasNext();) {
            BlockPos p = it.next();
            walked.add(new BlockPos(p.getX(), p.getY(), p.getZ()));
        }
        assertEquals(4, walked.size());
        assertTrue(walked.contains(new BlockPos(1, 0, 1)));

        ave game = TestGame.run(1);
        bht[] chunks = { new bht(new cj(0, 0, 0)), new bht(new cj(16, 0, 0)), new bht(new cj(160, 0, 0)) };
        bga view = new bga(chunks);
        // shadowDistance is a shared static, so each assignment here affects whatever runs later.
        Shaders.shadowDistance = 16;
        List<bht> near = new ArrayList<>();
        ShadowUtils.makeShadowChunkIterator(game.f, 0, game.h, 8, view).forEachRemaining(near::add);
        assertTrue(near.contains(chunks[0]));
        assertFalse(near.contains(chunks[2]), "only chunks near the player's line to the sun are drawn for shadows");
        Shaders.shadowDistance = 0;
        List<bht> all = new ArrayList<>();
        ShadowUtils.makeShadowChunkIterator(game.f, 0, game.h, 8, view).forEachRemaining(all::add);
        assertEquals(3, all.size(), "without a shadow distance all chunks are drawn");
        Shaders.shadowDistance = 160;
    }

    @Test
    void texturesAndVertexParts() {
        TestGame.run(1);
        DefaultTexture texture = new DefaultTexture();
        // The default texture's base id must name a real GL texture in the running context.
        assertTrue(GL11.glIsTexture(texture.getMultiTexID().base));
        CustomTexture custom = new CustomTexture(2, "textures/x.png", () -> 7);
        assertEquals(2, custom.getTextureUnit());
        assertTrue(custom.toString().endsWith("7"));
        SVertexFormatElement element = new SVertexFormatElement(4, Shape.ShapeKind.FLOAT, 3);
        // An element built without a usage reports GENERIC; the 3 passed last is its element
        // count.
        assertEquals(Shape.Mode.GENERIC, element.getUsage());
        assertEquals(3, element.getElementCount());
        SVertexAttrib attrib = new SVertexAttrib(1, 3, Shape.ShapeKind.SHORT);
        assertEquals(Shape.ShapeKind.SHORT, attrib.type);
    }
}
