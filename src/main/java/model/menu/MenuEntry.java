/*
 * Describes a menu item by its icon, its title and its child nodes.
 */
package model.menu;

public interface MenuEntry {
    int getIcon();

    String getTitle();

    MenuNode[] getChildren();
}
