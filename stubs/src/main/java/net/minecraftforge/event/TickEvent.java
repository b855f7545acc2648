// Stand-in for Forge 47
package net.minecraftforge.event;

public class TickEvent {

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        /**
         * Only START exists; Forge also has END.
         */
        START
    }

    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
