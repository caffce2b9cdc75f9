package com.dorneza.hasib.photocompressorandresizer.models;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class FileCompressPojo {
}
