package app.main;

public class Clock2 {
}
