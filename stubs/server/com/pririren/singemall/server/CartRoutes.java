package com.pririren.singemall.server;

/** The stand-in's routes for the cart screens. */
final class CartRoutes {
    private CartRoutes() {
    }

    static void register(StubServer s) {
    }
}
