// Stand-in for Forge's Event: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.eventbus.api;

public class Event {
}
