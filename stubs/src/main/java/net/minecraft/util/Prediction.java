// Stand-in for Minecraft's Prediction: whether a client would predict an action (the server does it either way).
package net.minecraft.util;

public enum Prediction { SERVER_ONLY }
