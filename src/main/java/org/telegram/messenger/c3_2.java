package org.telegram.messenger;

/** Result object that a boost panel keeps and hands on to the boost sheet. */
public class c3_2 {
}
