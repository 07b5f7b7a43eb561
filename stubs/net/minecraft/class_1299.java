// Stand-in for Minecraft's EntityType.
package net.minecraft;

public interface class_1299<T extends class_1297> {
    class_1299<class_1670> field_6129 = class_1670::new;
    class_1299<class_1687> field_6130 = class_1687::new;

    /**
     * Always builds the entity; Minecraft's create can return null.
     */
    T method_5883(class_3218 world);
}
