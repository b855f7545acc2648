// Stand-in for Forge 47
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {

    private final Player entity;

    protected PlayerEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {

        public PlayerLoggedInEvent(Player entity) {
            super(entity);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {

        public PlayerRespawnEvent(Player entity) {
            super(entity);
        }
    }

    public static class Clone extends PlayerEvent {

        private final boolean wasDeath;

        /**
         * Has no original player, which Forge's Clone also carries.
         */
        public Clone(Player entity, boolean wasDeath) {
            super(entity);
            this.wasDeath = wasDeath;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }
}
