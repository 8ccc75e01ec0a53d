package net.fenvavex.event;

/**
 * The ids that tie an {@link Event} to the {@link TEvent} handlers that want it.
 */
public enum EnumEvent {
    TickPreUpdate, TickPostUpdate, TickLiving, TickNuke, TickUI, TickFPS, TickRender3D, TickPreMotion, TickPostMotion, TickPotion,
    AttackPre, AttackPost, Screen, PreDeath, PostDeath,
    PushBlocks, Clipping, Velocity,
    Key, ChatOut, Mouse,
    PacketOut, PacketIn,
    Bounding, buttonChange, mouseClick
}
