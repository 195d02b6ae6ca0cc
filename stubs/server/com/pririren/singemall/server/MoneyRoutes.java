package com.pririren.singemall.server;

/** The stand-in's routes for the money screens. */
final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(StubServer s) {
    }
}
