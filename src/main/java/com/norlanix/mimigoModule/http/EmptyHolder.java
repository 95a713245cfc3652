package com.norlanix.mimigoModule.http;

public final class EmptyHolder {
}
