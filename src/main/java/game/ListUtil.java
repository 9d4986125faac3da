package game;

public class ListUtil {
}
