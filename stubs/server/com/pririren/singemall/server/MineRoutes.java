package com.pririren.singemall.server;

/** The stand-in's routes for the mine screens. */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
