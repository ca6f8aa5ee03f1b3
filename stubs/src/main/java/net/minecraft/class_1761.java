// Stand-in for Minecraft's ItemGroup (a creative tab); its entries come from Fabric's ItemGroupEvents.
package net.minecraft;

public class class_1761 {
}
