package com.pririren.singemall.server;

/** The stand-in's routes for the order screens. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
