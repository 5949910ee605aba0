// Stand-in for the AMS server's sign-in: GET /tokens gives the registered client a new master
// token; every other request needs one of those in AmsMasterToken.
const tokens = new Set()
module.exports = (req, res, next) => {
  const h = req.headers
  if (req.path !== '/tokens') return tokens.has(h.amsmastertoken) ? next() : res.sendStatus(401)
  if (h.amsclientid !== 'splash-client' || h.amsclientsecret !== 'splash-secret') return res.sendStatus(401)
  const token = require('crypto').randomUUID()
  tokens.add(token)
  res.json({ token })
}
