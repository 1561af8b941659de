package briralix.gamemaker.apkcreator.appbuilder;

// A module that the other modules name only as a field type.
public class editapp {
}
