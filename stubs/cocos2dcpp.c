/* Stand-in for the game's native library libcocos2dcpp: only the JNI entry that ClickChicken declares. */
void Java_com_norrotix_runchick_ClickChicken_resetSaveLevel(void *env, void *cls) {
}
