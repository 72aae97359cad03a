package com.zaltatro.game.sdk;

public final class R
{
}
