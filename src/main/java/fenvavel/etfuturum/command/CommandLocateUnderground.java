package fenvavel.etfuturum.command;

/** Use {@link CommandLocateStructure}. */
@Deprecated
public final class CommandLocateUnderground extends CommandLocateStructure {}
