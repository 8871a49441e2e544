package app.kit.menu;

/** A menu of the editor's tool panels. */
public class MenuController {
}
