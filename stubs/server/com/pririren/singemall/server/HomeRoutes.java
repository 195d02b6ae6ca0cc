package com.pririren.singemall.server;

/** The stand-in's routes for the home screens. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
