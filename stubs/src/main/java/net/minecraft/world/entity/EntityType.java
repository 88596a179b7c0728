// Stand-in for Minecraft's EntityType: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

/** The mob kinds the mod spawns; each creates plain entities that remember their type. */
public class EntityType<T extends Entity> {
    public static final EntityType<Entity> ALLAY = new EntityType<>("allay");
    public static final EntityType<Entity> AXOLOTL = new EntityType<>("axolotl");
    public static final EntityType<Entity> BAT = new EntityType<>("bat");
    public static final EntityType<Entity> BEE = new EntityType<>("bee");
    public static final EntityType<Entity> BLAZE = new EntityType<>("blaze");
    public static final EntityType<Entity> CAMEL = new EntityType<>("camel");
    public static final EntityType<Entity> CAVE_SPIDER = new EntityType<>("cave_spider");
    public static final EntityType<Entity> CHICKEN = new EntityType<>("chicken");
    public static final EntityType<Entity> COD = new EntityType<>("cod");
    public static final EntityType<Entity> COW = new EntityType<>("cow");
    public static final EntityType<Entity> CREEPER = new EntityType<>("creeper");
    public static final EntityType<Entity> DOLPHIN = new EntityType<>("dolphin");
    public static final EntityType<Entity> DROWNED = new EntityType<>("drowned");
    public static final EntityType<Entity> ELDER_GUARDIAN = new EntityType<>("elder_guardian");
    public static final EntityType<Entity> ENDERMAN = new EntityType<>("enderman");
    public static final EntityType<Entity> ENDERMITE = new EntityType<>("endermite");
    public static final EntityType<Entity> FOX = new EntityType<>("fox");
    public static final EntityType<Entity> FROG = new EntityType<>("frog");
    public static final EntityType<Entity> GHAST = new EntityType<>("ghast");
    public static final EntityType<Entity> GLOW_SQUID = new EntityType<>("glow_squid");
    public static final EntityType<Entity> GOAT = new EntityType<>("goat");
    public static final EntityType<Entity> GUARDIAN = new EntityType<>("guardian");
    public static final EntityType<Entity> HOGLIN = new EntityType<>("hoglin");
    public static final EntityType<Entity> HORSE = new EntityType<>("horse");
    public static final EntityType<Entity> HUSK = new EntityType<>("husk");
    public static final EntityType<Entity> IRON_GOLEM = new EntityType<>("iron_golem");
    public static final EntityType<Entity> LLAMA = new EntityType<>("llama");
    public static final EntityType<Entity> MAGMA_CUBE = new EntityType<>("magma_cube");
    public static final EntityType<Entity> MOOSHROOM = new EntityType<>("mooshroom");
    public static final EntityType<Entity> OCELOT = new EntityType<>("ocelot");
    public static final EntityType<Entity> PANDA = new EntityType<>("panda");
    public static final EntityType<Entity> PARROT = new EntityType<>("parrot");
    public static final EntityType<Entity> PHANTOM = new EntityType<>("phantom");
    public static final EntityType<Entity> PIG = new EntityType<>("pig");
    public static final EntityType<Entity> PIGLIN = new EntityType<>("piglin");
    public static final EntityType<Entity> PILLAGER = new EntityType<>("pillager");
    public static final EntityType<Entity> POLAR_BEAR = new EntityType<>("polar_bear");
    public static final EntityType<Entity> PUFFERFISH = new EntityType<>("pufferfish");
    public static final EntityType<Entity> RABBIT = new EntityType<>("rabbit");
    public static final EntityType<Entity> RAVAGER = new EntityType<>("ravager");
    public static final EntityType<Entity> SALMON = new EntityType<>("salmon");
    public static final EntityType<Entity> SHEEP = new EntityType<>("sheep");
    public static final EntityType<Entity> SHULKER = new EntityType<>("shulker");
    public static final EntityType<Entity> SILVERFISH = new EntityType<>("silverfish");
    public static final EntityType<Entity> SKELETON = new EntityType<>("skeleton");
    public static final EntityType<Entity> SLIME = new EntityType<>("slime");
    public static final EntityType<Entity> SNOW_GOLEM = new EntityType<>("snow_golem");
    public static final EntityType<Entity> SPIDER = new EntityType<>("spider");
    public static final EntityType<Entity> SQUID = new EntityType<>("squid");
    public static final EntityType<Entity> STRAY = new EntityType<>("stray");
    public static final EntityType<Entity> STRIDER = new EntityType<>("strider");
    public static final EntityType<Entity> TROPICAL_FISH = new EntityType<>("tropical_fish");
    public static final EntityType<Entity> TURTLE = new EntityType<>("turtle");
    public static final EntityType<Entity> VEX = new EntityType<>("vex");
    public static final EntityType<Entity> VILLAGER = new EntityType<>("villager");
    public static final EntityType<Entity> VINDICATOR = new EntityType<>("vindicator");
    public static final EntityType<Entity> WARDEN = new EntityType<>("warden");
    public static final EntityType<Entity> WITCH = new EntityType<>("witch");
    public static final EntityType<Entity> WITHER_SKELETON = new EntityType<>("wither_skeleton");
    public static final EntityType<Entity> WOLF = new EntityType<>("wolf");
    public static final EntityType<Entity> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<Entity> ZOMBIE_VILLAGER = new EntityType<>("zombie_villager");
    public static final EntityType<Entity> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin");

    /**
     * Only the id is kept; Minecraft's entity types also carry a factory, a mob category and a
     * size, none of which exist here.
     */
    private final String id;

    private EntityType(String id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T create(ServerLevel level) {
        // Every type here yields a plain Entity that holds only its type, position and rotation.
        // In Minecraft, create builds the mob class that matches the type and can return null.
        return (T) new Entity(this);
    }

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }
}
